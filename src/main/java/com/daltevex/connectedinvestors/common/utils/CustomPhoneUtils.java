/*
 * Reads the phone stored on the Realm User row whose deviceId matches the current device. It also
 * tests a phone string for emptiness and shows the add-phone dialog through the current activity's
 * fragment manager.
 */
package com.daltevex.connectedinvestors.common.utils;

import com.daltevex.connectedinvestors.common.AddPhoneNumberDialog;
import com.daltevex.connectedinvestors.model.realm.User;

import io.realm.Realm;

public class CustomPhoneUtils {
    private static final String TAG = "CustomPhoneUtils";

    public static String getPhoneNumber(){
        Realm realm = Realm.getDefaultInstance();
        // The phone string is read before the finally closes the Realm instance.
        try {
            return realm.where(User.class)
                    .equalTo("deviceId", Utils.getCurrentDeviceId(Utils.getActivity().getApplication())).findFirst()
                    .getPhone();
        } finally {
            realm.close();
        }
    }

    public static boolean checkPhoneNumber(String phone){
        // Null and "" count as missing. A string of only spaces passes.
        return phone != null && !phone.equals("");
    }

    public static void showAddPhoneDialog(){
        AddPhoneNumberDialog phoneNumberDialog = new AddPhoneNumberDialog();
        phoneNumberDialog.show(Utils.getActivity().getFragmentManager(), "PHONE_NUMBER_DIALOG");
        }
    }
