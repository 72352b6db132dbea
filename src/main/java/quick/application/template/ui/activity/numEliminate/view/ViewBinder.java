/*
 * Binds annotated fields of the first argument using views from the second, picking the
 * ButterKnife.bind overload by the second argument's runtime type.
 */
package quick.application.template.ui.activity.numEliminate.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class ViewBinder {
    public static Unbinder bind(Object source, Object target) {
        if (target instanceof Activity) {
            return ButterKnife.bind(source, (Activity) target);
        }

        if (target instanceof View) {
            return ButterKnife.bind(source, (View) target);
        }

        if (target instanceof Dialog) {
            return ButterKnife.bind(source, (Dialog)target);
        }

        // Any other type, including null, binds nothing and returns Unbinder.EMPTY.
        return Unbinder.EMPTY;
    }
}
