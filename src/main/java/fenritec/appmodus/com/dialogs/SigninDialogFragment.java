/*
 * Asks for a username and password in an alert dialog and passes them to the host activity.
 * onAttach requires the activity to implement SigninDialogListener. The positive button reads both
 * fields through Util.getInput and hands them to onSigninDialogPositiveClick, while cancelling
 * only closes the dialog.
 */
package fenritec.appmodus.com.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import hyundai.appmodus.com.R;

import fenritec.appmodus.com.utils.Util;

public class SigninDialogFragment extends DialogFragment {

	public interface SigninDialogListener {
		void onSigninDialogPositiveClick(String username, String passwd);

	}

	private SigninDialogListener listener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			listener = (SigninDialogListener) activity;
		} catch (ClassCastException e) {
			// The rethrown exception carries the activity's toString as its message, which
			// identifies the host that lacks the interface.
			throw new ClassCastException(activity.toString());
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		// Lấy 'Layout' của hội thoại.
		View signinView = getActivity().getLayoutInflater().inflate(
				R.layout.dialog_sign_in, null);
		builder.setIcon(R.drawable.ic_action_secure);
		builder.setTitle("Identifiez-vous");
		builder.setView(signinView);

		// Lấy 'EditText' của hội thoại.
		final EditText etUsername = (EditText) signinView
				.findViewById(R.id.et_username);
		final EditText etPassword = (EditText) signinView
				.findViewById(R.id.et_password);

		// Khởi tạo nút 'Identifiez-vous', 'annuler'
		builder.setPositiveButton("Identifiez-vous",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Both fields are read when the button is pressed, so the listener gets
						// what was typed at that moment.
						listener.onSigninDialogPositiveClick(
								Util.getInput(etUsername),
								Util.getInput(etPassword));
					}
				});
		// A null listener makes the negative button only dismiss the dialog.
		builder.setNegativeButton("annuler", null);

		return builder.create();
	}
}
