/*
 * Shows a borderless dialog that offers to create an account or to log in through Facebook or
 * LinkedIn. onCreate builds a SocialAuthAdapter around a ResponseListener for the host activity
 * and stores it in the shared strConfig.adapter. It then prefills the email field from a device
 * account and routes all three buttons to onClick. The create button replaces this dialog with an
 * InscriptionDialogs, and the social buttons call authorize on the stored adapter, so onCreate
 * must have run first.
 */
package fenritec.appmodus.com.dialogs;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import hyundai.appmodus.com.R;
import hyundai.appmodus.com.strConfig;

import org.brickred.socialauth.android.SocialAuthAdapter;

import fenritec.appmodus.com.utils.ResponseListener;

public class AuthDialogs extends Dialog implements
		android.view.View.OnClickListener {

	public Activity c;

	public AuthDialogs(Activity a) {
		super(a);
		this.c = a;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws when the
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.auth_dialogs);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		strConfig.adapter = new SocialAuthAdapter(new ResponseListener(c));

		TextView txtCreer = (TextView) findViewById(R.id.btn_creer);
		txtCreer.setOnClickListener(this);

		TextView txtemail = (TextView) findViewById(R.id.txtemail);
		try {
			AccountManager accountManager = AccountManager.get(c);
			Account[] accounts = accountManager.getAccounts();
			// Every account whose name contains "@" overwrites the field, so the last match is
			// shown; with no match the field keeps its layout text.
			for (Account account : accounts) {
				if (account.name.contains("@")) {
					txtemail.setText(account.name);
				}
			}
		} catch (Exception ex) {
			// A failure while reading accounts, such as a SecurityException, is only logged, and
			// the dialog still opens.
			Log.i("Exception", "Exception:" + ex);
		}

		TextView btn_fb = (TextView) findViewById(R.id.btn_fb);
		btn_fb.setOnClickListener(this);
		TextView btn_ln = (TextView) findViewById(R.id.btn_ln);
		btn_ln.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.btn_creer) {
			InscriptionDialogs ins = new InscriptionDialogs(c);
			ins.show();
			// The next dialog is shown before this one is dismissed, and both are tied to the same
			// activity c.
			dismiss();
		}

		if (v.getId() == R.id.btn_fb) {
			strConfig.adapter.authorize(c, SocialAuthAdapter.Provider.FACEBOOK);
		}
		if (v.getId() == R.id.btn_ln) {
			strConfig.adapter.authorize(c, SocialAuthAdapter.Provider.LINKEDIN);
		}
	}
}
