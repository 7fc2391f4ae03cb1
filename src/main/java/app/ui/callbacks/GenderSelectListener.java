package app.ui.callbacks;

/** Receives the gender picked in GenderDialog (3 boy, otherwise girl). */
public interface GenderSelectListener {
    void onGenderSelected(int gender);
}
