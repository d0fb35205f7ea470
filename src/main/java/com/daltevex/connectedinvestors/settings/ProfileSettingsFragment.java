/*
 * Lets the signed-in user edit their profile: avatar, title, description, strategy, interested-in
 * choice, licenses and locations. onCreateView fills the avatar from the locally stored Realm User
 * at once, while the lists and spinners are filled when SettingsProvider's getProfileSettings call
 * returns. A new avatar travels gallery picker, then onActivityResult, then UCrop, then
 * selectedImageUri and a preview; nothing reaches the server until Save. Save uploads or deletes
 * the avatar, sends license deletions and additions, and sends the edited fields, with three
 * shared flags deciding when the single success toast appears. The user, the two adapters,
 * selectedImageUri and shouldDeleteAvatar are the state these steps share.
 */
package com.daltevex.connectedinvestors.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.ContainerActivity;
import com.daltevex.connectedinvestors.common.ViewPagerManagerFragment;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.controlcenter.UsersListFragment;
import com.daltevex.connectedinvestors.dialogs.ui.CircleTransform;
import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor;
import com.daltevex.connectedinvestors.model.realm.InterestedIn;
import com.daltevex.connectedinvestors.model.realm.Strategy;
import com.daltevex.connectedinvestors.model.realm.User;
import com.daltevex.connectedinvestors.profile.ProfileFragment;
import com.squareup.picasso.Picasso;
import com.yalantis.ucrop.UCrop;

import io.realm.Realm;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProfileSettingsFragment extends ViewPagerManagerFragment {

    private TextView investorChar;
    private Uri selectedImageUri;
    private String TAG = "PagesSettingsActivity";
    private ImageView profileAvatar, deleteAvatar;
    private ProfileFragment profileFragment;
    private ProgressBar progressBar;
    private User user;
    /**
     * Upload limit in bytes: 5 * 1024 * 1024 = 5,242,880, compared against the picked file's
     * length in uploadProfileImage.
     */
    private final int MAX_SIZE = 5 * 1024 * 1024;
    /**
     * Request code for the gallery picker started in goToGallery and matched in onActivityResult.
     */
    private final int SELECT_PHOTO = 1;
    /**
     * Built when the fragment is constructed, so a User must already be stored in the default
     * Realm; its token authorises every provider call made here.
     */
    private SettingsProvider settingsProvider = new SettingsProvider(Realm.getDefaultInstance().where(User.class).findFirst().getToken());
    /**
     * Set by the delete icon; Save acts on it only when no new cropped image is pending.
     */
    private boolean shouldDeleteAvatar = false;
    /**
     * Both adapters stay null until getProfileSettings succeeds, which is why Save and
     * onDestroyView check them before use.
     */
    private LicensesProfileViewRecyclerAdapter licensesProfileViewRecyclerAdapter;
    private LocationsProfileViewRecyclerAdapter locationsProfileViewRecyclerAdapter;

    @Override
    public void setUpToolbar() {
        super.setUpToolbar();
        // The back arrow removes this fragment from its fragment manager rather than popping a
        // back stack entry.
        toolbarIcon.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction("ProfileSettingsFragment toolbar back arrow button clicked");
            getFragmentManager().beginTransaction().remove(this).commit();
        });
        toolbarTitle.setText(getString(R.string.profile_settings_title));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_profile_settings, container, false);
        ((ContainerActivity) getActivity()).removeBottomButtons();
        toolbarTitle = rootView.findViewById(R.id.toolbar_title);
        toolbarIcon = rootView.findViewById(R.id.toolbar_icon);
        profileAvatar = rootView.findViewById(R.id.profile_settings_avatar);
        investorChar = rootView.findViewById(R.id.investor_name_char);
        progressBar = rootView.findViewById(R.id.progress_bar);
        deleteAvatar = rootView.findViewById(R.id.delete_avatar);
        RecyclerView listProfileLicenses = rootView.findViewById(R.id.list_profile_licenses);
        RecyclerView listProfileLocations = rootView.findViewById(R.id.list_profile_locations);
        TextView description = rootView.findViewById(R.id.profile_description);
        EditText profileTitle = rootView.findViewById(R.id.profile_title);
        EditText descriptionContent = rootView.findViewById(R.id.description_content);
        Spinner strategies = rootView.findViewById(R.id.profile_settings_spinner_strategies);
        Spinner interestedIn = rootView.findViewById(R.id.profile_settings_spinner_interested_in);
        // Names feed the spinners and objects keep the ids, filled at the same index, so a spinner
        // position selects the matching object when saving.
        List<String> interestedInNames = new ArrayList<>();
        List<InterestedIn> interestedInsObjects = new ArrayList<>();
        List<String> strategyNames = new ArrayList<>();
        List<Strategy> strategyObjects = new ArrayList<>();

        profileAvatar.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("PagesSettingsActivity profile settings avatar button clicked");
            goToGallery();
        });

        // Only clears the preview and shows the initial; the server delete is deferred until Save
        // via shouldDeleteAvatar.
        deleteAvatar.setOnClickListener(v -> {
            shouldDeleteAvatar = true;
            profileAvatar.setImageDrawable(null);
            deleteAvatar.setVisibility(View.INVISIBLE);
            investorChar.setVisibility(View.VISIBLE);
            // Dropping a pending cropped image here keeps Save from uploading a photo the user
            // just removed.
            selectedImageUri = null;

            // Initial comes from the first name, else the last name, else it is hidden; for first
            // name "" and last name "Smith" it shows "S".
            if(!user.getFirstName().equals("")){
                investorChar.setText("" + user.getFirstName().charAt(0));
            }
            else if(!user.getLastName().equals("")){
                investorChar.setText("" + user.getLastName().charAt(0));
            }
            else{
                investorChar.setVisibility(View.INVISIBLE);
            }
        });

        // Shown until the settings callback, success or error, hides it.
        display_progress_bar();
        // The user for the current device is used for the avatar display below and is updated in
        // Realm after a successful save.
        user = Realm.getDefaultInstance().where(User.class).equalTo("deviceId", Utils.getCurrentDeviceId(getActivity())).findFirst();
        settingsProvider.getProfileSettings().subscribe(data -> {
                    licensesProfileViewRecyclerAdapter = new LicensesProfileViewRecyclerAdapter(data.getLicenses());
                    listProfileLicenses.setHasFixedSize(true);
                    listProfileLicenses.setLayoutManager(new LinearLayoutManager(getActivity()));
                    listProfileLicenses.setAdapter(licensesProfileViewRecyclerAdapter);
                    locationsProfileViewRecyclerAdapter = new LocationsProfileViewRecyclerAdapter(data.getLocations(), getActivity(), settingsProvider);
                    listProfileLocations.setLayoutManager(new LinearLayoutManager(getActivity()));
                    listProfileLocations.setHasFixedSize(true);
                    listProfileLocations.setAdapter(locationsProfileViewRecyclerAdapter);
                    description.setText(data.getDescription());
                    profileTitle.setText(data.getTitle());
                    descriptionContent.setText(data.getDescription());
                    // The loop keeps the last active item, and 0 if none is active; with A active,
                    // B inactive, C active the spinner starts at index 2.
                    int strategy_index = 0;
                    for (int i = 0; i < data.getStrategies().size(); i++) {
                        strategyObjects.add(data.getStrategies().get(i));
                        strategyNames.add(data.getStrategies().get(i).getName());
                        if (data.getStrategies().get(i).isActive()) {
                            strategy_index = i;
                        }
                    }
                    strategies.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_item, strategyNames));
                    strategies.setSelection(strategy_index);
                    int interested_in_index = 0;
                    for (int i = 0; i < data.getInterestedIns().size(); i++) {
                        interestedInsObjects.add(data.getInterestedIns().get(i));
                        interestedInNames.add(data.getInterestedIns().get(i).getName());
                        if (data.getInterestedIns().get(i).isActive()) {
                            interested_in_index = i;
                        }
                    }
                    interestedIn.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_item, interestedInNames));
                    interestedIn.setSelection(interested_in_index);
                    hide_progress_bar();
                }, error -> {
                    hide_progress_bar();
                    Log.e(TAG, "getProfileSettings error: " + error);
                }
        );
        // Three display cases: a remote picture when there is no stored color and the URL is
        // non-empty and not a "member_nopic" placeholder, the launcher icon when both color and
        // URL are null, otherwise the initial over a tinted circle.
        if (user.getAvatarColor() == null && user.getAvatar() != null && !user.getAvatar().contains("member_nopic") && !user.getAvatar().isEmpty()){
            Picasso.get().load(user.getAvatar())
                    .fit()
                    .transform(new CircleTransform()).into(profileAvatar);
            investorChar.setVisibility(View.INVISIBLE);
            deleteAvatar.setVisibility(View.VISIBLE);
        }
        else if(user.getAvatarColor() == null & user.getAvatar() == null) {
            investorChar.setVisibility(View.INVISIBLE);
            Picasso.get().load(R.mipmap.ic_launcher)
                    .fit()
                    .transform(new CircleTransform()).into(profileAvatar);
        }
        else{
            CIColor ciColor = user.getAvatarColor();
            if(!user.getFirstName().equals("")){
                investorChar.setText("" + user.getFirstName().charAt(0));
            }
            else if(!user.getLastName().equals("")){
                investorChar.setText("" + user.getLastName().charAt(0));
            }
            else {
                investorChar.setVisibility(View.INVISIBLE);
            }
            // Tint uses alpha 150 of 255 with the stored RGB, falling back to pure red (255, 0,
            // 0), the same color deleteAvatar stores.
            if(ciColor != null) {
                profileAvatar.setBackgroundTintList(ColorStateList.valueOf(Color.argb(150, ciColor.getR(), ciColor.getG(), ciColor.getB())));
            }
            else {
                profileAvatar.setBackgroundTintList(ColorStateList.valueOf(Color.argb(150, 255, 0, 0)));
            }
        }

        TextView addLocation = rootView.findViewById(R.id.add_location);
        addLocation.setOnClickListener(add_location -> {
            CrashlyticsLogger.INSTANCE.logUserAction("PagesSettingsActivity profile settings add location button clicked");
            AddLocationDialog addLocationDialog = new AddLocationDialog();
            // The dialog gets the locations adapter so locations it adds appear in the list; the
            // adapter is still null if settings have not loaded.
            addLocationDialog.setLocationsProfileViewRecyclerAdapter(locationsProfileViewRecyclerAdapter);
            addLocationDialog.show(getActivity().getFragmentManager(), "Add location dialog");

        });
        final Button save_profile_settings_btn = rootView.findViewById(R.id.save_profile_settings_btn);
        save_profile_settings_btn.setOnClickListener(save -> {
            CrashlyticsLogger.INSTANCE.logUserAction("PagesSettingsActivity profile settings save button clicked");
            // Flags by index: 0 license deletion, 1 license addition, 2 profile fields;
            // Arrays.asList gives a fixed-size list, so set works but add would throw.
            List<Boolean> successfulSaveOperation = Arrays.asList(false, false, false);
            // Without loaded settings there is nothing to compare or save, so the click is ignored
            // before the button is disabled.
            if (licensesProfileViewRecyclerAdapter == null) {
                return;
            }

            display_progress_bar();
            // Re-enabled only by showSuccessfulSaveToast, either when all three flags are true or
            // on the first error.
            save_profile_settings_btn.setEnabled(false);
            // The avatar upload is not tracked by the flags; its outcome only hides the progress
            // bar or shows its own toast.
            if (selectedImageUri != null) {
                ContainerActivity activity = (ContainerActivity) getActivity();
                if (activity != null) {
                    activity.updateAvatar(selectedImageUri);
                }
                uploadProfileImage(settingsProvider, selectedImageUri);
            }

            // A newly cropped image replaces the old avatar through the upload, so the delete
            // request is sent only when no image is pending.
            if (shouldDeleteAvatar && selectedImageUri == null){
                deleteAvatar();
            }

            if (!licensesProfileViewRecyclerAdapter.getDeleteLicense().isEmpty()) {
                // Copies the ids of licenses the adapter marked for deletion into the int array
                // the provider takes.
                int[] deleteLicense_ids = new int[licensesProfileViewRecyclerAdapter.getDeleteLicense().size()];
                for (int index = 0; index < licensesProfileViewRecyclerAdapter.getDeleteLicense().size(); index++) {
                    deleteLicense_ids[index] = licensesProfileViewRecyclerAdapter.getDeleteLicense().get(index).getId();
                }
                settingsProvider.deleteLicense(deleteLicense_ids).subscribe(response -> {
                            successfulSaveOperation.set(0, true);
                            showSuccessfulSaveToast(successfulSaveOperation, save_profile_settings_btn, false);

                        },  error -> {
                            showSuccessfulSaveToast(successfulSaveOperation, save_profile_settings_btn, true);
                            Log.i("PagesSettingsActivity", "Message " + "server error" + error.toString());
                        }
                );
            } else {
                // An empty change list counts as done so the all-true check in
                // showSuccessfulSaveToast can still pass.
                successfulSaveOperation.set(0, true);
            }
            if (!licensesProfileViewRecyclerAdapter.getAddLicense().isEmpty()) {
                int[] addLicense_ids = new int[licensesProfileViewRecyclerAdapter.getAddLicense().size()];
                for (int index = 0; index < licensesProfileViewRecyclerAdapter.getAddLicense().size(); index++) {
                    addLicense_ids[index] = licensesProfileViewRecyclerAdapter.getAddLicense().get(index).getId();
                }
                settingsProvider.addLicense(addLicense_ids).subscribe(response -> {
                            successfulSaveOperation.set(1, true);
                            showSuccessfulSaveToast(successfulSaveOperation, save_profile_settings_btn, false);

                        },  error -> {
                            showSuccessfulSaveToast(successfulSaveOperation, save_profile_settings_btn, true);
                            Log.i("PagesSettingsActivity", "Message " + "server error" + error.toString());
                        }
                );
            } else {
                successfulSaveOperation.set(1, true);
            }
            // Spinner positions index into strategyObjects and interestedInsObjects to obtain the
            // ids sent with the typed title and description.
            settingsProvider.changeProfileSettings(profileTitle.getText().toString(), descriptionContent.getText().toString(), strategyObjects.get(strategies.getSelectedItemPosition()).getId(), interestedInsObjects.get(interestedIn.getSelectedItemPosition()).getId()).subscribe(response -> {
                        // The read-only description, the container's bio and the Realm user are
                        // all updated only after the server accepts the change.
                        description.setText(descriptionContent.getText().toString());
                        ContainerActivity containerActivity = (ContainerActivity) getActivity();
                        if (containerActivity != null) {
                            containerActivity.getBio().setText(descriptionContent.getText().toString());
                        }
                        // Storing the new description in Realm keeps the local user in step with
                        // the server for other screens.
                        Realm.getDefaultInstance().executeTransaction(r -> {
                            user.setContent(descriptionContent.getText().toString());
                            r.copyToRealmOrUpdate(user);
                        });
                        successfulSaveOperation.set(2, true);
                        showSuccessfulSaveToast(successfulSaveOperation, save_profile_settings_btn, false);
                    },
                    err -> showSuccessfulSaveToast(successfulSaveOperation, save_profile_settings_btn, true));
        });
        return rootView;
    }

    /**
     * Called from every save callback, so the last of the three successes shows the toast; after
     * an error the failed flag stays false, so no success toast follows even if the other requests
     * succeed.
     */
    private void showSuccessfulSaveToast(List<Boolean> successfulSaveOperation, Button button, boolean isAnyExceptions) {
        // When the fragment is detached no toast can be shown, so the button and progress bar are
        // left as they are.
        if (getActivity() == null) {
            return;
        }
        if (isAnyExceptions) {
            hide_progress_bar();
            button.setEnabled(true);
            Toast.makeText((getActivity()), "Something went wrong", Toast.LENGTH_SHORT).show();
        } else {
            // With deletion done first the flags are [true, false, false] and nothing happens; the
            // third success makes them all true.
            if (successfulSaveOperation.get(0) && successfulSaveOperation.get(1) && successfulSaveOperation.get(2)) {
                hide_progress_bar();
                button.setEnabled(true);
                Toast.makeText((getActivity()), "Save successful", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Runs only after the server confirms, then mirrors the change locally so the next
     * onCreateView takes the initial-over-color branch.
     */
    private void deleteAvatar() {
        settingsProvider.deleteProfileImage().subscribe(response -> {
            Realm.getDefaultInstance().executeTransaction(r -> {
                user.setAvatar(null);
                // copyToRealm inside the transaction turns the new red CIColor into a managed
                // object before it is attached to the user.
                user.setAvatarColor(r.copyToRealm(new CIColor(255,0,0)));
                r.copyToRealmOrUpdate(user);
            });
            ContainerActivity activity = ((ContainerActivity) getActivity());
            if(activity != null) {
                activity.updateEmptyAvatar(user);
            }
            // Logged at error level although this is the success path.
            Log.e(TAG,"Avatar Deleted");
        }, error -> Log.e(TAG,"Avatar Not Deleted"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ((ContainerActivity) getActivity()).showBottomButtons();
        // Edited locations change what users lists show, so open UsersListFragments are reloaded
        // when leaving this screen.
        if (locationsProfileViewRecyclerAdapter != null && locationsProfileViewRecyclerAdapter.isEdited()) {
            updateUsersList();
        }
    }

    private void display_progress_bar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hide_progress_bar() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * URISyntaxException from path lookup and NullPointerException, for example from getBitmap
     * returning null before compress, both end in the failure toast.
     */
    private void uploadProfileImage(SettingsProvider provider, Uri imageUrl) {
        display_progress_bar();
        try {
            File photo = new File(Utils.getPath(getActivity(), imageUrl));
            long photo_size = photo.length();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            getBitmap().compress(Bitmap.CompressFormat.JPEG, 80, stream);

            // A 6,000,000-byte file exceeds 5,242,880 and only gets the toast, with no request;
            // note the progress bar is left visible in that case.
            if (photo_size > MAX_SIZE) {
                Toast.makeText(getActivity(),
                    getString(R.string.too_large_photo), Toast.LENGTH_LONG).show();
            } else {
                // The multipart body is built from the file on disk under the form field "avatar".
                RequestBody requestFile =
                        RequestBody.create(MultipartBody.FORM, photo);
                MultipartBody.Part body =
                        MultipartBody.Part
                                .createFormData("avatar", photo.getName(), requestFile);
                // Session id and guide flag come from the stored user and are sent with the image.
                provider.uploadProfileImage(body, user.getSessionId(), user.getWithGuide()).subscribe(response -> hide_progress_bar(), error -> {
                    Log.e(TAG, "uploadProfileImage error: " + error);
                    hide_progress_bar();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Something went wrong during loading photo", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (URISyntaxException | NullPointerException ex) {
            Log.e(TAG, "uploadProfileImage exception: " + ex);
            hide_progress_bar();
            Toast.makeText((getActivity()), "Something went wrong during loading photo", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // First stage: the gallery result is handed to UCrop, which writes a square crop of at
        // most 200x200 into the app cache.
        if (requestCode == SELECT_PHOTO && resultCode == Activity.RESULT_OK && data != null) {
            // The same cache file name is reused for every crop, so each new crop overwrites the
            // previous one.
            Uri destinationUri = Uri.fromFile(new File(getActivity().getCacheDir(), "croppedavatar.jpg"));

            UCrop.Options options = new UCrop.Options();
            options.setToolbarColor(getResources().getColor(R.color.black));
            options.setStatusBarColor(getResources().getColor(R.color.black));
            options.setToolbarWidgetColor(getResources().getColor(R.color.colorPrimary));
            options.setActiveControlsWidgetColor(getResources().getColor(R.color.colorAccent));

            UCrop.of(data.getData(), destinationUri)
                    .withAspectRatio(1, 1)
                    .withMaxResultSize(200, 200)
                    .withOptions(options)
                    .start(getContext(), this, UCrop.REQUEST_CROP);
        }

        // Second stage: the cropped file becomes the pending avatar and is previewed; it is
        // uploaded only when Save is pressed.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            selectedImageUri = UCrop.getOutput(data);
            updateProfilePhotoPreview();
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Toast.makeText((getActivity()), "Something went wrong during cropping photo", Toast.LENGTH_SHORT).show();
        }
        Log.d(TAG,"onActivityResult: " + selectedImageUri);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void updateProfilePhotoPreview() {
        // The crop URI is identical every time, so Picasso's cached copy must be dropped or the
        // old crop would be shown.
        Picasso.get().invalidate(selectedImageUri);

        Picasso.get().load(selectedImageUri)
                .fit()
                .transform(new CircleTransform()).into(profileAvatar);
        investorChar.setVisibility(View.INVISIBLE);
        deleteAvatar.setVisibility(View.VISIBLE);
    }

    private void goToGallery() {
        Intent photoPickerIntent = new Intent();
        photoPickerIntent.setType("image/*");
        // ACTION_OPEN_DOCUMENT with an image MIME type lets the system document picker return one
        // image URI.
        photoPickerIntent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        startActivityForResult(photoPickerIntent, SELECT_PHOTO);
    }

    public ProfileFragment getProfileFragment() {
        return profileFragment;
    }

    public void setProfileFragment(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    /**
     * Decodes the pending cropped image from its file path; if the path lookup throws, picturePath
     * stays null and is still passed to the decoder.
     */
    private Bitmap getBitmap() {
        String picturePath = null;
        try {
            picturePath = Utils.getPath(getActivity(), selectedImageUri);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return BitmapFactory.decodeFile(picturePath);
    }

    private void updateUsersList() {
        // Searches the fragments held by this fragment's manager and restarts paging from the
        // first page in each UsersListFragment found.
        final List<Fragment> fragments = getFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof UsersListFragment) {
                final UsersListFragment usersListFragment = (UsersListFragment) fragment;
                usersListFragment.loadFirstPage();
            }
        }
    }
}
