package app.ecg.inject;

import com.dordalia.clothes.ui.fragment.HomeFragment;

import app.ui.dialog.MoodSelectDialog;

/**
 * Holds the fragment for mood selection callbacks.
 */
public class HomeMoodSelectListener implements MoodSelectDialog.MoodSelectListener {
    public final HomeFragment fragment;

    public HomeMoodSelectListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A chosen mood tags the record and starts it; closing the dialog reports "" and starts nothing.
     */
    @Override
    public void selectMoodListener(String mood) {
        // mood must not be null, since isEmpty would throw.
        if (!mood.isEmpty()) {
            // Stored first, so it is already set when startRecording runs.
            fragment.selectedAddress = mood;
            fragment.deviceManager.startRecording();
        }
    }
}
