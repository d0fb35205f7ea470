/*
 * Supplies the navigation actions leaving step 2: a plain, argument-free action to step 7 and an
 * action to step 3 that carries an email. The step 3 action is built by the static factory and
 * filled with setEmail, and the navigation library reads getActionId and getArguments when
 * navigating. Equality and hashing cover the email and the action id.
 */
package com.daltevex.connectedinvestors.leadform.step2;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.daltevex.connectedinvestors.R;

import java.util.HashMap;

public class Step2FragmentDirections {
  private Step2FragmentDirections() {
  }

  /**
   * Argument-free action; ActionOnlyNavDirections returns an empty Bundle for it.
   */
  public static NavDirections actionStep2FragmentToStep7Fragment() {
    return new ActionOnlyNavDirections(R.id.action_step2Fragment_to_step7Fragment);
  }

  public static ActionStep2FragmentToStep3Fragment actionStep2FragmentToStep3Fragment() {
    return new ActionStep2FragmentToStep3Fragment();
  }

  public static class ActionStep2FragmentToStep3Fragment implements NavDirections {
    /**
     * Raw map of argument values by name; only "email" is ever put.
     */
    private final HashMap arguments = new HashMap();

    private ActionStep2FragmentToStep3Fragment() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionStep2FragmentToStep3Fragment setEmail(@NonNull String email) {
      // The @NonNull annotation is not checked at runtime, so a null email is rejected here with
      // an exception.
      if (email == null) {
        throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("email", email);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // If setEmail was never called, "" goes into the Bundle so the destination always finds a
      // string, though getEmail then returns null.
      if (arguments.containsKey("email")) {
        String email = (String) arguments.get("email");
        __result.putString("email", email);
      } else {
        __result.putString("email", "");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_step2Fragment_to_step3Fragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEmail() {
      return (String) arguments.get("email");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionStep2FragmentToStep3Fragment that = (ActionStep2FragmentToStep3Fragment) object;
      // Compares whether the email was set before comparing values, so an unset email never equals
      // a set one.
      if (arguments.containsKey("email") != that.arguments.containsKey("email")) {
        return false;
      }
      if (getEmail() != null ? !getEmail().equals(that.getEmail()) : that.getEmail() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Standard 31-multiplier hash; a null email adds 0, which matches how equals treats it.
      result = 31 * result + (getEmail() != null ? getEmail().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionStep2FragmentToStep3Fragment(actionId=" + getActionId() + "){"
          + "email=" + getEmail()
          + "}";
    }
  }
}
