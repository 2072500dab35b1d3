/*
 * Confirms that a post was published and shows either the score it earned or a plain success icon,
 * with two buttons whose click handlers get this dialog. The article travels in the argument
 * bundle and is read back in onCreate. The window width set in onStart depends on the same
 * scoreDelta test as the layout. Back presses and outside touches do not close it.
 */
package com.peldator.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.http.pojo.bbs.PublishArticle;

public class PublishPostSuccessDialog extends DialogFragment {

	/**
	 * Read from the arguments in onCreate, so it is null before that.
	 */
	PublishArticle article;

	private TextView successText;

	private ImageView successImage;

	/**
	 * Set only by the two-argument constructor; the no-argument constructor leaves it null.
	 */
	PostActionListener listener;


	public PublishPostSuccessDialog(){

	}

	public PublishPostSuccessDialog(PublishArticle article, PostActionListener listener ){
		Bundle bundle = new Bundle();
		// Kept in the arguments rather than only in a field, so the article is available again
		// when the framework recreates the fragment.
		bundle.putSerializable("article", article);
		setArguments(bundle);
		this.listener = listener;
	}


	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        article = (PublishArticle) getArguments().getSerializable("article");
        setCancelable(false);  
	}


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {
		
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setWindowAnimations(R.style.PaymentConfirmDialoggWindowAnim);
		View v = inflater.inflate(R.layout.published_success_dialog, container);
		
		successText = (TextView) v.findViewById(R.id.success_remind);
		successImage = (ImageView) v.findViewById(R.id.published_success_dialog_img);
		
		v.findViewById(R.id.published_success_dialog_left_btn).setOnClickListener(new PublishSuccessLeftListener(this));
		v.findViewById(R.id.published_success_dialog_right_btn).setOnClickListener(new PublishSuccessRightListener(this));
		
		
		// A positive delta is written into the reward text; for example, 5 puts 5 into the
		// message. Zero or less swaps in the confirmation icon, pads it 40 px above and 20 px
		// below, and hides the text.
		if (article.scoreDelta > 0 ) {
			successText.setText("奖励" + article.scoreDelta + "个贝壳");
		} else {
			successImage.setImageResource(R.drawable.icon_payment_confirm);
			successImage.setPadding(0, 40, 0, 20);
			successText.setVisibility(View.GONE);
		}

		return v;
	}
	
	
	@Override
	public void onStart() {
		super.onStart();

		WindowManager.LayoutParams params = getDialog().getWindow()
				.getAttributes();

		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// On a 1080-pixel screen this gives 864 px with a reward and 810 px without.
		if (article.scoreDelta > 0 ) {
			params.width = (int) (dm.widthPixels * 0.8);
		} else {
			params.width = (int) (dm.widthPixels * 0.75);
		}
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getDialog().getWindow().setAttributes(params);
	}
	
	
	public interface PostActionListener {
		
		public void onClickLeft (PublishArticle article);
		public void onClickRight (PublishArticle article);
		
	}
}
