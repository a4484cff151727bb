/*
 * Shows a branded splash screen for five seconds, then opens the activity named in the splash
 * configuration. onCreate applies the logo, credit text and background colour from
 * strConfig.init_page_splash(), starts two animations and posts a delayed STOPSPLASH message.
 * splashHandler then launches the class named by classTo and finishes this activity. onDestroy
 * removes the pending message, so leaving early starts nothing.
 */
package hyundai.appmodus.com;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONObject;

public class splash extends Activity {
	private static final long SPLASHTIME = 5000; // 5 sec
	private static final int STOPSPLASH = 0;
	JSONObject joSplash = null;
	Context ctx=this;

    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		// If this is null the layout defaults stay, and the handler's lookup of classTo throws,
		// which leaves the splash on screen.
		joSplash=strConfig.init_page_splash();
		if(joSplash!=null)
		{
			try {
				ImageView img = (ImageView)findViewById(R.id.logo);
				// getIdentifier returns 0 for an unknown name, and getDrawable then throws. The
				// empty catch also skips the text and colour, because they come later in the same
				// block.
				int idimg = ctx.getResources().getIdentifier(joSplash.getString("backgroundImage"), "drawable", strConfig.packageName);
				Drawable resImg = ctx.getResources().getDrawable(idimg);
				img.setImageDrawable(resImg);

				TextView  tvCopy = (TextView)findViewById(R.id.tvCopy);
				tvCopy.setText(joSplash.getString("nameDevApp"));

				RelativeLayout lin_lay = (RelativeLayout) findViewById(R.id.lin_lay);
				// parseColor accepts forms such as "#RRGGBB"; a bad string throws
				// IllegalArgumentException, which the empty catch absorbs.
				lin_lay.setBackgroundColor(Color.parseColor(joSplash.getString("backgroundColor")));
			}catch (Exception e)
			{

			}
		}

		StartAnimations();
		Message msg = new Message();
		msg.what = STOPSPLASH;
		splashHandler.sendMessageDelayed(msg, SPLASHTIME);
	}

	// Anime l'image de lancement
	private void StartAnimations() {
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha);
		// reset() makes each animation start from its first frame; one animation runs on the whole
		// layout and the other on the logo.
		anim.reset();
		RelativeLayout l = (RelativeLayout) findViewById(R.id.lin_lay);
		l.clearAnimation();
		l.startAnimation(anim);

		anim = AnimationUtils.loadAnimation(this, R.anim.translate);
		anim.reset();
		ImageView iv = (ImageView) findViewById(R.id.logo);
		iv.clearAnimation();
		iv.startAnimation(anim);	
	}
	
	
	
	private final transient Handler splashHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == STOPSPLASH) {
				// Lance un nouvel Intent vers l'activiter acceil
				try {
					// Class.forName needs a fully qualified class name. A bad name throws and is
					// swallowed, so the user stays on the splash.
					Intent intent = new Intent(splash.this, Class.forName(joSplash.getString("classTo")));
					splash.this.startActivity(intent);
					splash.this.finish();
				}catch (Exception e) {}
			}
			// Appelle de super.handleMessage(msg)
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onDestroy() {
		splashHandler.removeMessages(STOPSPLASH);
		super.onDestroy();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		Window window = getWindow();
		// Gives the window a 32-bit RGBA pixel format.
		window.setFormat(PixelFormat.RGBA_8888);
	}

}
