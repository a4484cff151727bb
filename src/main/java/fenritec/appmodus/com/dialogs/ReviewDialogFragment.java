package fenritec.appmodus.com.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import hyundai.appmodus.com.R;

import fenritec.appmodus.com.utils.Util;

public class ReviewDialogFragment extends DialogFragment {

	public interface ReviewDialogListener {
		void onReviewDialogPositiveClick(float rating, String summary,
				String comment);
	}

	private ReviewDialogListener listener;

	private RatingBar rbRating;
	private EditText etSumary;
	private EditText etComment;
	private Button btnPositive;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			listener = (ReviewDialogListener) activity;

		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString());
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		// Lấy 'Layout' của hội thoại.
		View reviewView = getActivity().getLayoutInflater().inflate(
				R.layout.dialog_review, null);

		builder.setIcon(R.drawable.ic_action_edit);
		builder.setTitle("Note");
		builder.setView(reviewView);

		// Lấy view
		rbRating = (RatingBar) reviewView.findViewById(R.id.rb_rating);
		etSumary = (EditText) reviewView.findViewById(R.id.et_sumary);
		etComment = (EditText) reviewView.findViewById(R.id.et_comment);

		// Khởi tạo nút 'Valider', 'Annuler'
		builder.setPositiveButton("Valider",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onReviewDialogPositiveClick(
								rbRating.getRating(), Util.getInput(etSumary),
								Util.getInput(etComment));
					}
				});
		builder.setNegativeButton("Annuler", null);

		AlertDialog dialog = builder.create();
		dialog.show();

		btnPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

		/*
		 * Theo mặc định khi vừa mở hội thoại lên, không cho nút 'Valider' có
		 * hiệu lực.
		 */
		btnPositive.setEnabled(false);

		/*
		 * Khi có một View nào đó thay đổi, nếu dữ liệu được nhập đầy đủ, mới
		 * cho nút 'Valider' có hiệu lực.
		 */
		rbRating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				if (validateInput())
					btnPositive.setEnabled(true);
			}
		});
		etSumary.addTextChangedListener(onEditTextChange);
		etComment.addTextChangedListener(onEditTextChange);

		return dialog;
	}

	/**
	 * Dữ liệu hợp lệ nếu đã nháy điểm số đánh giá, điền vào tiêu đề và lời
	 * nhắn.
	 */
	private boolean validateInput() {
		return (rbRating.getRating() <= 0) ? false : (Util.getInput(etSumary)
				.equals("")) ? false : (Util.getInput(etComment).equals("")) ? false
				: true;
	}

	private TextWatcher onEditTextChange = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (validateInput())
				btnPositive.setEnabled(true);
			else
				btnPositive.setEnabled(false);
		}
	};
}
