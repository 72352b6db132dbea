/*
 * Receives the rank dialog choice: true for the yes button, false for no.
 */
package quick.application.template.ui.activity.numEliminate.dialog;

public interface RankDialogListener {
    void onResult(boolean confirmed);
}
