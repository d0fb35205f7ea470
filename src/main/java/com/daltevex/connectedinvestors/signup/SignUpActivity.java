/*
 * Collects an email, full name, password and optional avatar, checks them, and passes them to
 * VerifyPhoneNumberActivity. onCreate hands a permission set that depends on the API level to
 * PermissionsHelper. It then branches on whether the launching intent has extras: with extras, the
 * sign-up is treated as coming from a social network, so the email and name are prefilled and the
 * network's picture is shown. Tapping the avatar opens the system document picker, and
 * onActivityResult runs the chosen image through uCrop. The fields selectedImageUri, picture and
 * isSocialAvatar record which avatar is current. The sign-up button first asks BooleanProvider
 * whether the email is already registered, and only then runs the local field checks.
 */
package com.daltevex.connectedinvestors.signup;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.PermissionsHelper;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.dialogs.ui.CircleTransform;
import com.daltevex.connectedinvestors.login.LoginActivity;
import com.daltevex.connectedinvestors.login.SocialNetworksActivity;
import com.daltevex.connectedinvestors.profile.BooleanProvider;
import com.daltevex.connectedinvestors.webview.WebViewActivity;
import com.squareup.picasso.Picasso;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.regex.Pattern;

public class SignUpActivity extends SocialNetworksActivity {

    private static final String TAG = "SignUpActivity";

    /**
     * Social sign-up data read from the extras in onCreate. picture is set to null once the user
     * crops their own photo.
     */
    private String email, userName, socialNetworkUserId, picture, device_id;
    private int socialNetworkId;

    private ImageView profileImageButton;
    private TextView signInLink;
    private Button signUpButton;
    private EditText emailEditText, passwordEditText, fullNameEditText;
    private boolean isSocialSignUp;
    /**
     * Set only after a successful crop. While it is null, no "URI" extra is sent to the next
     * screen.
     */
    private Uri selectedImageUri;
    private Bitmap selectedBitmap;
    private PermissionsHelper permissionsHelper;
    /**
     * Requires exactly two runs of word characters joined by one whitespace character. "John
     * Smith" matches, but "John", "John  Smith" and "Mary Ann Lee" do not. Because \w also allows
     * digits and underscores, the numbers pattern below is needed as well.
     */
    public static final Pattern VALID_FULL_NAME_REGEX = Pattern.compile("^\\w+\\s\\w+$", Pattern.CASE_INSENSITIVE);
    /**
     * With find() this is true if any digit or any of @.*_%&^ appears anywhere. A true result
     * means the name is rejected; for example, "Jo3 Smith" gives true.
     */
    public static final Pattern VALID_FULL_NAME_FOR_NUMBERS_REGEX = Pattern.compile("[0-9@.*_%&^]+", Pattern.CASE_INSENSITIVE);

    private final long MAX_SIZE = 5368709120L;
    /**
     * Request code that lets onActivityResult tell the picker result apart from
     * UCrop.REQUEST_CROP.
     */
    private final int SELECT_PHOTO = 1;
    /**
     * True while the social network's picture is shown, and false after the user crops their own
     * image.
     */
    private boolean isSocialAvatar = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        initAboutLink();
        initSignInLink();
        initViews();

        // From API 33, image access uses READ_MEDIA_IMAGES in place of READ_EXTERNAL_STORAGE, so a
        // different permission set is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkPermissionsFor33();
        } else {
            checkPermissions();
        }

        // Any extras at all select the social branch, whichever keys they hold.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            initViews();
            isSocialSignUp = false;
        } else {
            isSocialSignUp = true;
            socialNetworkId = bundle.getInt("social_network_id");
            socialNetworkUserId = bundle.getString("social_network_user_id");
            email = bundle.getString("email");
            userName = bundle.getString("name");
            device_id = bundle.getString("device_id");
            picture = bundle.getString("picture");
            isSocialAvatar = true;

            emailEditText = (EditText) findViewById(R.id.email_et);
            // The email is prefilled and locked only when the network supplied a non-empty one;
            // otherwise the user types it. setSelection puts the cursor at the end.
            if (email != null && !email.equals("")) {
                emailEditText.setText(email);
                emailEditText.setSelection(emailEditText.length());
                emailEditText.setEnabled(false);
            }
            fullNameEditText.setText(userName);
            fullNameEditText.setSelection(fullNameEditText.length());
            initSignUpButton();
            initPasswordEditText();
            // The same 5-pixel padding is applied wherever a circular avatar replaces the
            // placeholder.
            profileImageButton.setPadding(5,5,5,5);
            Picasso.get()
                    .load(picture)
                    .fit()
                    .transform(new CircleTransform())
                    .into(profileImageButton);
            profileImageButton.setOnClickListener(accountImageClick -> {
                CrashlyticsLogger.INSTANCE.logUserAction("SignUpActivity profileImage button clicked");
                goToGallery();
            });
        }
    }

    /**
     * Handles two results in turn: the picker result (SELECT_PHOTO) starts uCrop on the chosen
     * image, and the crop result (UCrop.REQUEST_CROP) shows and stores the cropped image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SELECT_PHOTO && resultCode == RESULT_OK && data != null) {
            // Every crop is written to the same cache file, overwriting the previous one.
            Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "croppedavatar.jpg"));
            UCrop.Options options = new UCrop.Options();
            options.setToolbarColor(getResources().getColor(R.color.black));
            options.setStatusBarColor(getResources().getColor(R.color.black));
            options.setToolbarWidgetColor(getResources().getColor(R.color.colorPrimary));
            options.setActiveControlsWidgetColor(getResources().getColor(R.color.colorAccent));

            // Forces a square crop no larger than 200×200 pixels.
            UCrop.of(data.getData(), destinationUri)
                    .withAspectRatio(1, 1)
                    .withMaxResultSize(200, 200)
                    .withOptions(options)
                    .start(SignUpActivity.this, UCrop.REQUEST_CROP);
        }
        // A separate if, not an else-if. The two request codes differ, so only one of these
        // branches acts on a given result.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            selectedImageUri = UCrop.getOutput(data);
            profileImageButton.setPadding(5,5,5,5);
            // The cropped file's URI is the same every time. Without invalidating it, Picasso's
            // memory cache could show the previous crop.
            Picasso.get().invalidate(selectedImageUri);
            Picasso.get()
                    .load(selectedImageUri)
                    .fit()
                    .transform(new CircleTransform())
                    .into(profileImageButton);
            // The user's own crop replaces the social picture, so "picture" is sent on as null.
            isSocialAvatar = false;
            picture = null;
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Toast.makeText(this, "Something went wrong during cropping photo", Toast.LENGTH_SHORT).show();
        }
        Log.d(TAG, "onActivityResult: " + selectedImageUri);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Puts the placeholder avatar in place. If the extras have a "name", it refills the email,
     * name and "URI" image from the same keys the sign-up button writes. It then wires up the
     * sign-up button, the password field and the avatar click.
     */
    private void initViews() {
        Bundle bundle = getIntent().getExtras();

        emailEditText = (EditText) findViewById(R.id.email_et);
        Picasso.get().load(R.drawable.ic_add_avatar_white)
                .fit()
                .into(profileImageButton);

        if (bundle != null) {
            if (bundle.getString("name") != null) {

                emailEditText.setText(bundle.getString("email"));
                fullNameEditText.setText(bundle.getString("name"));

                // "URI" is stored as a string and parsed back into a Uri here.
                if (bundle.getString("URI") != null) {
                    profileImageButton.setPadding(5,5,5,5);
                    Picasso.get()
                            .load(Uri.parse(bundle.getString("URI")))
                            .fit()
                            .transform(new CircleTransform())
                            .into(profileImageButton);
                }
            }
        }
        initSignUpButton();
        initPasswordEditText();

        profileImageButton.setOnClickListener(accountImageClick -> {
            CrashlyticsLogger.INSTANCE.logUserAction("SignUpActivity profileImage button clicked");
            goToGallery();
        });
    }

    /**
     * The keyboard's Done action hides the keyboard and follows the same path as tapping sign-up.
     * Returning true consumes the action; other actions fall through.
     */
    private void initPasswordEditText() {
        passwordEditText = (EditText) findViewById(R.id.password_et);
        passwordEditText.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard(passwordEditText);
                signUpButton.performClick();
                return true;
            }
            return false;
        });
    }

    /**
     * The registration check runs asynchronously, and only an unregistered email goes on. Checks
     * then run in order: every field filled, email format, name pattern and a length of at most
     * 100, password of at least 5 characters, and no digits or special characters. The first check
     * that fails shows a toast and stops there.
     */
    private void initSignUpButton() {
        signUpButton.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("SignUpActivity signUp button clicked");
            Bundle bundle = getIntent().getExtras();

            BooleanProvider provider = new BooleanProvider(null);

            // A failed lookup is only logged, so the user sees no message.
            provider.checkIfMailRegistered(emailEditText.getText().toString()).subscribe(
                    isRegistered -> {
                        if (!isRegistered) {
                            // A GONE password field counts as filled even when it is empty.
                            if (!emailEditText.getText().toString().equals("")
                                    && !fullNameEditText.getText().toString().equals("")
                                    && (passwordEditText.getVisibility() == View.GONE
                                    || !passwordEditText.getText().toString().equals(""))) {
                                if (!validateEmail(emailEditText.getText().toString())) {
                                    Toast.makeText(getApplicationContext(), getString(R.string.email_format_error),
                                            Toast.LENGTH_SHORT).show();
                                } else if (!validateFullName(fullNameEditText.getText().toString())
                                        || fullNameEditText.getText().toString().length() > 100) {
                                    Toast.makeText(getApplicationContext(), getString(R.string.name_format_error),
                                            Toast.LENGTH_SHORT).show();
                                } else if ((passwordEditText.getText().toString().length() < 5 & passwordEditText.getVisibility() == View.VISIBLE)) {
                                    Toast.makeText(getApplicationContext(), getString(R.string.password_format_error),
                                            Toast.LENGTH_SHORT).show();
                                } else if(validateFullNameForNumbers(fullNameEditText.getText().toString())){
                                    Toast.makeText(getApplicationContext(), "Name cannot contain numbers or special characters (@.*_%&^)",
                                            Toast.LENGTH_SHORT).show();
                                } else if (bundle == null) {
                                    Intent intent = new Intent(SignUpActivity.this, VerifyPhoneNumberActivity.class);
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putBoolean("isSocialNetworkSignUp", false);
                                    bundle1.putString("email", emailEditText.getText().toString());
                                    bundle1.putString("name", fullNameEditText.getText().toString());
                                    bundle1.putString("pass", passwordEditText.getText().toString());
                                    if (selectedImageUri != null) {
                                        bundle1.putString("URI", selectedImageUri.toString());
                                    }
                                    intent.putExtras(bundle1);
                                    startActivity(intent);
                                    // Finishing removes the sign-up screen from the back stack.
                                    finish();
                                } else {
                                    // Reuses the incoming extras bundle, so every key the launcher
                                    // passed travels on as well. For example, "social_network_id"
                                    // sits next to the new "socialNetworkId".
                                    Intent intent = new Intent(SignUpActivity.this, VerifyPhoneNumberActivity.class);
                                    if (selectedImageUri != null) {
                                        bundle.putString("URI", selectedImageUri.toString());
                                    }
                                    bundle.putBoolean("isSocialNetworkSignUp", true);
                                    bundle.putString("email", emailEditText.getText().toString());
                                    bundle.putString("name", fullNameEditText.getText().toString());
                                    bundle.putInt("socialNetworkId", socialNetworkId);
                                    bundle.putString("socialNetworkUserId", socialNetworkUserId);
                                    bundle.putString("pass", passwordEditText.getText().toString());
                                    // This is null after the user crops their own photo; in that
                                    // case "URI" carries that image instead.
                                    bundle.putString("picture", picture);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), getString(R.string.fill_all_fields),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, "This email is already used", Toast.LENGTH_SHORT).show();
                        }
                    },
                    throwable -> Log.e(TAG, "checkIfMailRegistered exception: " + throwable)
            );
        });
    }

    /**
     * Opens LoginActivity and finishes this screen. The back button triggers this same path.
     */
    private void initSignInLink() {
        signInLink.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("SignUpActivity signIn clicked");
            Intent intent = new Intent(SignUpActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        });
    }

    private void initAboutLink() {
        TextView aboutLink = (TextView) findViewById(R.id.about_link_tv);
        aboutLink.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction("SignUpActivity aboutLink clicked");
            Intent intent = new Intent(this, WebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://platform-home.example/platform");
            bundle.putString("title", "About");
            bundle.putBoolean("isPreLogin", true);
            intent.putExtras(bundle);
            startActivity(intent);
        });
    }

    /**
     * Picks the permission by API level, as onCreate does. If it is not granted, the permission is
     * requested and the method returns without opening the picker, so the user has to tap again.
     */
    private void goToGallery() {
        String imagePermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, imagePermission)
                != PackageManager.PERMISSION_GRANTED) {
            permissionsHelper = new PermissionsHelper();
            permissionsHelper.checkAndRequestPermissions(this, imagePermission);
        } else {
            Intent galleryIntent = new Intent();
            galleryIntent.setType("image/*");
            // Opens the system document picker for images. The result comes back to
            // onActivityResult as SELECT_PHOTO.
            galleryIntent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            startActivityForResult(galleryIntent, SELECT_PHOTO);
        }
    }

    /**
     * Back leads to the login screen rather than the previous activity.
     */
    @Override
    public void onBackPressed() {
        CrashlyticsLogger.INSTANCE.logUserAction(this.getClass().getSimpleName() + " system back button pressed");
        signInLink.performClick();
    }

    public boolean validateEmail(String email) {
        // find() succeeds when any substring matches the email pattern, not only when the whole
        // string does.
        return Patterns.EMAIL_ADDRESS.matcher(email).find();
    }

    public boolean validateFullName(String name) {
        // The pattern is anchored with ^ and $, so find() here acts as a whole-string match.
        return VALID_FULL_NAME_REGEX.matcher(name).find();
    }
    private boolean validateFullNameForNumbers(String name) {
        return VALID_FULL_NAME_FOR_NUMBERS_REGEX.matcher(name).find();
    }

    private void checkPermissions() {
        permissionsHelper = new PermissionsHelper();
        permissionsHelper.checkAndRequestPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.INTERNET);
    }

    private void checkPermissionsFor33() {
        permissionsHelper = new PermissionsHelper();
        permissionsHelper.checkAndRequestPermissions(this, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.INTERNET);
    }
}
