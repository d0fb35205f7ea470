/*
 * Builds the navigation action from step 1 to step 3 that carries an email argument. The static
 * factory returns a fresh action, setEmail fills its argument map, and the navigation library
 * reads getActionId and getArguments when navigating. Equality and hashing cover the email and the
 * action id, so two identical actions compare equal.
 */
package com.daltevex.connectedinvestors.leadform.step1;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.daltevex.connectedinvestors.R;

import java.util.HashMap;

public class Step1FragmentDirections {
  private Step1FragmentDirections() {
  }

  public static ActionStep1FragmentToStep3Fragment actionStep1FragmentToStep3Fragment() {
    return new ActionStep1FragmentToStep3Fragment();
  }

  public static class ActionStep1FragmentToStep3Fragment implements NavDirections {
    /**
     * Raw map of argument values by name; "email" is the only key ever put.
     */
    private final HashMap arguments = new HashMap();

    private ActionStep1FragmentToStep3Fragment() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionStep1FragmentToStep3Fragment setEmail(@NonNull String email) {
      // The @NonNull annotation is not enforced at runtime, so a null is rejected here with an
      // exception.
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
      // An unset email becomes "" in the Bundle, so the destination always receives a string,
      // while getEmail still returns null in that case.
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
      return R.id.action_step1Fragment_to_step3Fragment;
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
      ActionStep1FragmentToStep3Fragment that = (ActionStep1FragmentToStep3Fragment) object;
      // Presence is compared separately from the value, so an unset email and an explicitly set
      // one are never treated as equal.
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
      // Uses the 31-multiplier hash, with a null email contributing 0, which keeps it consistent
      // with equals.
      result = 31 * result + (getEmail() != null ? getEmail().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionStep1FragmentToStep3Fragment(actionId=" + getActionId() + "){"
          + "email=" + getEmail()
          + "}";
    }
  }
}
