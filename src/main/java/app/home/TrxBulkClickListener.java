/*
 * Captures an activity, three input fields and three labels at construction. On each click it
 * hands all seven, plus the clicked view, to the static TrxBulkActivity.handleBulkClick. The
 * fields are final, so a listener always forwards the same views; to target other views, build a
 * new listener.
 */
package app.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quasarix.otoreport.TrxBulkActivity;

/**
 * Click listener forwarding to TrxBulkActivity with the captured inputs and labels.
 */
public final class TrxBulkClickListener implements View.OnClickListener {
  public final TrxBulkActivity activity;

  public final EditText amountInput;

  public final EditText receiverInput;

  public final EditText noteInput;

  public final TextView amountLabel;

  public final TextView feeLabel;

  public final TextView totalLabel;

  public TrxBulkClickListener(TrxBulkActivity activity, EditText amountInput, EditText receiverInput,
      EditText noteInput, TextView amountLabel, TextView feeLabel, TextView totalLabel) {
    this.activity = activity;
    this.amountInput = amountInput;
    this.receiverInput = receiverInput;
    this.noteInput = noteInput;
    this.amountLabel = amountLabel;
    this.feeLabel = feeLabel;
    this.totalLabel = totalLabel;
  }

  @Override
  public final void onClick(View view) {
    // The argument order follows the constructor, with the clicked view last.
    TrxBulkActivity.handleBulkClick(activity, amountInput, receiverInput, noteInput, amountLabel, feeLabel, totalLabel, view);
  }
}
