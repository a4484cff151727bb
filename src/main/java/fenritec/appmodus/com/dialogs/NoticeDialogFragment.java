/*
 * Builds a reusable alert dialog whose icon, default title and button callback depend on a notice
 * type. newInstance stores the type, title, message and button labels in the fragment arguments,
 * and onCreateDialog reads them back, so the fragment must be created through newInstance. When
 * the host activity implements NoticeDialogListener, onAttach keeps it, and the positive button
 * reports the notice type to it.
 */
package fenritec.appmodus.com.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import hyundai.appmodus.com.R;

public class NoticeDialogFragment extends DialogFragment {
	
	public interface NoticeDialogListener {
		void onNoticeDialogPositiveClick(int type);
	}

	/**
	 * The type codes run from 0 to 6; errors, warnings with confirmations, and info each share one
	 * icon and one default title.
	 */
	public static final int TYPE_ERROR_LEVEL_1 = 0;
	public static final int TYPE_ERROR_LEVEL_2 = 1;
	public static final int TYPE_WARNING_LEVEL_1 = 2;
	public static final int TYPE_WARNING_LEVEL_2 = 3;
	public static final int TYPE_CONFIRM_EXIT = 4;
	public static final int TYPE_CONFIRM_LOGOUT = 5;
	public static final int TYPE_INFO = 6;
	
	private static final String EXTRA_NOTICE_TYPE = "EXTRA_NOTICE_TYPE";
	private static final String EXTRA_TITLE = "EXTRA_TITLE";
	private static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";
	private static final String EXTRA_POSITIVE = "EXTRA_POSITIVE";
	private static final String EXTRA_NEGATIVE = "EXTRA_NEGATIVE";
	
	/**
	 * Stays null when the host does not implement the interface; the positive button then only
	 * closes the dialog.
	 */
	private NoticeDialogListener listener = null;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof NoticeDialogListener)
			listener = (NoticeDialogListener) activity;
	}

	/**
	 * Hàm cần dùng khi khởi tạo để hiển thị hội thoại.
	 * 
	 * 
	 * @param type		Loại hộp thoại, cần truyền vào.
	 * @param title		Tiêu đề hiển thị trên hộp thoại.
	 * @param message	Lời nhắn hiển thị trên hộp thoại.
	 * @param positive	Nút xác nhận của hộp thoại.
	 * @param negative	Nút huỷ của hộp thoại.
	 * @return 			Một 'NoticeDialogFragment'
	 */
	public static NoticeDialogFragment newInstance(int type, String title,
			String message, String positive, String negative) {

		NoticeDialogFragment frag = new NoticeDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putInt(EXTRA_NOTICE_TYPE, type);
		bundle.putString(EXTRA_TITLE, title);
		bundle.putString(EXTRA_MESSAGE, message);
		bundle.putString(EXTRA_POSITIVE, positive);
		// The negative label is stored only when given, and an absent key makes onCreateDialog
		// leave out the negative button.
		if (negative != null)
			bundle.putString(EXTRA_NEGATIVE, negative);

		frag.setArguments(bundle);
		return frag;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Bundle args = getArguments();

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(args.getString(EXTRA_MESSAGE));

		String title = "";
		// A type outside 0 to 6 matches no case, so the dialog gets no icon and an empty title.
		switch (args.getInt(EXTRA_NOTICE_TYPE)) {

		case TYPE_ERROR_LEVEL_1:
		case TYPE_ERROR_LEVEL_2:
			builder.setIcon(R.drawable.ic_action_error);
			// A supplied title always wins, even an empty string; the default is used only when
			// the title is null.
			title = (args.getString(EXTRA_TITLE) != null) ? args
					.getString(EXTRA_TITLE) : "L\u00e1\u00bb\u2014i";
			break;

		case TYPE_WARNING_LEVEL_1:
		case TYPE_WARNING_LEVEL_2:
		case TYPE_CONFIRM_EXIT:
		case TYPE_CONFIRM_LOGOUT:
			builder.setIcon(R.drawable.ic_action_warning);
			title = (args.getString(EXTRA_TITLE) != null) ? args
					.getString(EXTRA_TITLE) : "C\u00e1\u00ba\u00a3nh b\u00c3\u00a1o";
			break;

		case TYPE_INFO:
			builder.setIcon(R.drawable.ic_action_info);
			title = (args.getString(EXTRA_TITLE) != null) ? args
					.getString(EXTRA_TITLE) : "Th\u00c3\u00b4ng tin";
			break;
		}
		builder.setTitle(title);

		// As with the title, the default label applies only when none was passed.
		String positiveBtn = (args.getString(EXTRA_POSITIVE) != null) ? args
				.getString(EXTRA_POSITIVE) : "\u00c4\ufffd\u00c3\u00b3ng";

		builder.setPositiveButton(positiveBtn,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (listener != null)
							listener.onNoticeDialogPositiveClick(args
									.getInt(EXTRA_NOTICE_TYPE));
					}
				});

		if (args.getString(EXTRA_NEGATIVE) != null)
			builder.setNegativeButton(args.getString(EXTRA_NEGATIVE), null);

		return builder.create();
	}

}
