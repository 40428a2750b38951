/*
 * Shows a modal date picker dialog and reports the chosen date through an OnDateSelectedInterface
 * callback. Back presses and outside touches are ignored, so only the OK or Cancel button closes
 * it, and setCallback must be called before either button is tapped.
 */
package tarot.fortuneteller.reading.utils;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import tarot.fortuneteller.reading.R;

public class CustomDatePickerFragment extends DialogFragment implements View.OnClickListener {
    private OnDateSelectedInterface mOnDateSelectedInterface;
    private DatePicker mDatePicker;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // getDialog() is null when the fragment is shown as a plain embedded view, so these window
        // settings apply only in dialog mode.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(false);
        }
        return layoutInflater.inflate(R.layout.fragment_date_picker, viewGroup, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {


        // The empty onBackPressed swallows the back key, so the dialog cannot be dismissed without
        // a button.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
            }
        };

    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);


        mDatePicker = view.findViewById(R.id.date_picker_widget);
        Button okButton = view.findViewById(R.id.ok_button);
        Button cancelButton = view.findViewById(R.id.cancel_button);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);


    }

    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ok_button:

                // DatePicker months are zero-based, so picking January gives month 0; only the
                // year tells a real pick apart from a cancel.
                int year = mDatePicker.getYear();
                int month = mDatePicker.getMonth();
                int day = mDatePicker.getDayOfMonth();

                mOnDateSelectedInterface.onDateSelected(year, month, day);

                dismiss();
                break;
            case R.id.cancel_button:
                // Cancel reports 0, 0, 0 before dismissing, so the listener hears from both
                // buttons.
                mOnDateSelectedInterface.onDateSelected(0, 0, 0);
                dismiss();
                break;
        }

    }

    /**
     * The listener is stored as given and called directly from onClick with no null check.
     */
    public void setCallback(OnDateSelectedInterface onDateSelectedInterface) {
        mOnDateSelectedInterface = onDateSelectedInterface;
    }
}
