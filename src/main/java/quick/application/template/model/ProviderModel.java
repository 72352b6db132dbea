/*
 * Holds a filing API answer as a code and a string map. The class has neither setters nor a
 * constructor that takes values, so only reflection can fill the fields. data stays null when the
 * answer carries none.
 */
package quick.application.template.model;

import java.util.Map;

/**
 * The filing API's answer: code 200 with data for a filed app, another code and no data otherwise.
 */
public class ProviderModel {
    private int code;
    private Map<String, String> data;

    public int getCode() {
        return code;
    }

    public Map<String, String> getData() {
        return data;
    }
}
