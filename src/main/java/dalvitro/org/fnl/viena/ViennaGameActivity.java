/*
 * Builds the whole Vienna game screen in code and routes user actions to a ViennaGameModel.
 * onCreate creates the model, sizes everything from the screen density, configures each view,
 * starts the model's data loads and then assembles the view tree under a DrawerLayout. The screen
 * is a password row (text field plus button) above a scrolling DisplayVideosView of choreography
 * images, with a navigation drawer for download and start-over. Its public methods let other code
 * push loaded data, such as choreographies and the found-password count, back into the views.
 */
package dalvitro.org.fnl.viena;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import dalvitro.org.fnl.R;
import dalvitro.org.fnl.viena.data.entities.Choreography;
import dalvitro.org.fnl.viena.view.DisplayVideosView;

public class ViennaGameActivity extends AppCompatActivity implements View.OnClickListener, DisplayVideosView.OnPressedImageListener
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The model must exist before the setters below, because the drawer and click listeners
		// call into it.
		model =  new ViennaGameModel(this);
		// Density times 160 gives pixels per inch, so the fractions used below are fractions of an
		// inch. For example, density 2.0 gives 320, and 0.25 * 320 = 80 px.
		_scale = this.getResources().getDisplayMetrics().density * 160;

		// Every view must be created here before the set* methods dereference it.
		initialize();
		setDrawerLayoutProperties();
		setNavigationView();
		setRootLayoutProperties();
		setPasswordInputLayoutProperties();
		setPasswordInputTextProperties();
		setPasswordInputButtonProperties();
		setChoreographiesScrollView();
		setDisplayVideosProperties();

		// The returned lists are ignored here; on the first call each getter only starts an
		// asynchronous load.
		model.getPasswords();
		model.getChoreographies();
		model.getFoundPasswords();

		// The hierarchy is assembled only after every view is configured, and it becomes the
		// content view last.
		generateHierarchy();
		setContentView(_drawerLayout);
	}

	private void initialize()
	{
		_drawerLayout = new DrawerLayout(this);
		_navigationView = new NavigationView(this);
		_rootLayout = new LinearLayout(this);
		_passwordInputLayout = new LinearLayout(this);
		_passwordInputText = new EditText(this);
		_passwordInputButton = new ImageButton(this);
		_choreographiesScrollView = new ScrollView(this);
		_displayVideosView = new DisplayVideosView(this);
	}

	private void setDrawerLayoutProperties()
	{
		_drawerLayout.setFitsSystemWindows(true);
	}

	private void setNavigationView()
	{
		_navigationView.setNavigationItemSelectedListener(
			new NavigationView.OnNavigationItemSelectedListener()
			{
				@Override
				public boolean onNavigationItemSelected(@NonNull MenuItem item)
				{
					// Each drawer selection gives a short 50 ms buzz before acting. Every branch
					// returns true, so each item counts as handled.
					Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
					vibrator.vibrate(50);
					_drawerLayout.closeDrawers();
					switch(item.getItemId())
					{
						case R.id.nav_vienna_download:
							model.download();
							_drawerLayout.closeDrawers();
							return true;
						case R.id.nav_vienna_start_over:
							model.resetFoundPasswords();
							return true;
						default:
							return true;
					}
				}
			}
		);
		_navigationView.setFitsSystemWindows(true);
		// inflateMenu adds to the existing items, so the menu is cleared first to avoid
		// duplicates.
		_navigationView.getMenu().clear();
		_navigationView.inflateMenu(R.menu.vienna_drawer_menu);
		_navigationView.inflateHeaderView(R.layout.vienna_nav_header);
	}

	private void setRootLayoutProperties()
	{
		_rootLayout.setOrientation(LinearLayout.VERTICAL);
	}

	private void setPasswordInputLayoutProperties()
	{
		_passwordInputLayout.setElevation(0.05f * _scale);
		_passwordInputLayout.setBackgroundColor(getResources().getColor(R.color.passwordBackground));
		_passwordInputLayout.setOrientation(LinearLayout.HORIZONTAL);
	}

	private void setPasswordInputTextProperties()
	{
		_passwordInputText.setBackgroundColor(getResources().getColor(R.color.passwordInput));
		_passwordInputText.setTypeface(Typeface.SANS_SERIF);
		_passwordInputText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
		_passwordInputText.setSingleLine();
		_passwordInputText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		// The horizontal padding is 0.15 inch on each side, about 48 px at density 2.0.
		_passwordInputText.setPadding((int) (0.15f * _scale), 0, (int) (0.15f * _scale), 0);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN); // Disable auto open keyboard
	}

	private void setPasswordInputButtonProperties()
	{
		_passwordInputButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		_passwordInputButton.setBackgroundColor(getResources().getColor(R.color.passwordButton));
		_passwordInputButton.setImageDrawable(getDrawable(R.drawable.password_input_button));
		_passwordInputButton.setOnClickListener(this);
	}

	private void setChoreographiesScrollView()
	{
		_choreographiesScrollView.setBackgroundColor(Color.TRANSPARENT);
	}

	private void setDisplayVideosProperties()
	{
		_displayVideosView.setOnPressedImageListener(this);
	}

	/**
	 * Collects one image path per choreography, in list order, and hands them to the model. force
	 * asks the model to download again even when images are cached.
	 */
	public void populate(List<Choreography> choreographies, boolean force)
	{
		List<String> choreographyImagePaths = new ArrayList<>();

		for(Choreography choreography : choreographies)
			choreographyImagePaths.add(choreography.getImage());

		model.fetchChoreographyPictures(_displayVideosView, choreographyImagePaths, force);
	}

	private void generateHierarchy()
	{
		_drawerLayout.addView(_rootLayout, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// Both children are MATCH_PARENT, so LinearLayout shares out the negative leftover space
		// by weight. The text gets about 1 - 2/7 = 5/7 of the row and the button about 2/7, before
		// margins.
		LinearLayout.LayoutParams _passwordInputTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 2);
		LinearLayout.LayoutParams _passwordInputButtonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 5);
		DrawerLayout.LayoutParams _navigationViewParamas = new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

		_navigationViewParamas.gravity = Gravity.START;
		_drawerLayout.addView(_navigationView, _navigationViewParamas);

		// Portrait gets 0.35-inch vertical margins around the password row, and landscape a
		// tighter 0.15 inch. Both keep a 0.25-inch outer margin at each end and none between the
		// text and the button.
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			_passwordInputTextParams.setMargins((int) (0.25 * _scale), (int) (0.35 * _scale), (int) (0 * _scale), (int) (0.35 * _scale));
			_passwordInputButtonParams.setMargins((int) (0 * _scale), (int) (0.35 * _scale), (int) (0.25 * _scale), (int) (0.35 * _scale));
		}
		else
		{
			_passwordInputTextParams.setMargins((int) (0.25 * _scale), (int) (0.15 * _scale), (int) (0 * _scale), (int) (0.15 * _scale));
			_passwordInputButtonParams.setMargins((int) (0 * _scale), (int) (0.15 * _scale), (int) (0.25 * _scale), (int) (0.15 * _scale));
		}

		// Keeps the keyboard from taking over the screen with a full-screen editor in landscape.
		_passwordInputText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

		_passwordInputLayout.addView(_passwordInputText, _passwordInputTextParams);
		_passwordInputLayout.addView(_passwordInputButton, _passwordInputButtonParams);

		_choreographiesScrollView.addView(_displayVideosView);

		// With the same weight rule, the password row (weight 2) gets about a third of the height
		// and the scroll view (weight 1) about two thirds.
		_rootLayout.addView(_passwordInputLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 2));
		_rootLayout.addView(_choreographiesScrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
	}

	public void unlockVideos()
	{
		// Uses the getter, which starts a load and returns null if the found passwords are not
		// cached yet.
		_displayVideosView.setUnlockedNumber(model.getFoundPasswords().size());
	}

	@Override
	public void onClick(View view)
	{
		if(view.equals(_passwordInputButton))
		{
			String password = _passwordInputText.getText().toString();
			InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

			// An empty entry is ignored without feedback.
			if(password.equals(""))
				return;

			// Returns the new count of found passwords on a match, or -1 when nothing matches. A
			// password already found still returns the count, so it is treated as success.
			int unlockVideos = model.unlockPassword(password);

			// A success shows the unlocked count, clears the field and gives a 50 ms buzz. A
			// failure keeps the typed text and gives a longer 300 ms buzz. Both paths hide the
			// keyboard.
			if(unlockVideos >= 0)
			{
				_displayVideosView.setUnlockedNumber(unlockVideos);
				_passwordInputText.setText("");

				vibrator.vibrate(50);
				inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
			else
			{
				vibrator.vibrate(300);
				inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}
	}

	@Override
	public void onPressedImage(int index)
	{
		String url = model.getUrl(index);
		Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

		vibrator.vibrate(20);
		watchYoutubeVideo(url);
	}

	/**
	 * Tries the YouTube app's URI scheme first. If no activity handles it, the same id is opened
	 * as a web page in a browser.
	 */
	public void watchYoutubeVideo(String id)
	{
		Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
		Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + id));

		try
		{
			startActivity(appIntent);
		}
		catch (ActivityNotFoundException ex)
		{
			startActivity(webIntent);
		}
	}

	public void invalidateFoundPasswords()
	{
		// Reads the model's field directly, unlike unlockVideos, so no load is started.
		_displayVideosView.setUnlockedNumber(model.foundPasswords.size());
		_drawerLayout.invalidate();
	}

	public void closeDrawer()
	{
		_drawerLayout.closeDrawers();
	}

	ViennaGameModel model;
	DrawerLayout _drawerLayout;
	NavigationView _navigationView;
	LinearLayout _rootLayout;
	LinearLayout _passwordInputLayout;
	EditText _passwordInputText;
	ImageButton _passwordInputButton;
	ScrollView _choreographiesScrollView;
	DisplayVideosView _displayVideosView;
	/**
	 * Pixels per inch for this screen, set in onCreate.
	 */
	float _scale;
}
