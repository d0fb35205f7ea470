/*
 * Autocomplete search field for the forum whose drop-down combines locally cached search items
 * with suggestions fetched from the server. The host sets the token, context, opening callback and
 * search click listener through setters before showDropDownIfFocused runs, since that method
 * passes all of them on. Each call rebuilds the item list: cached ForumSearchItem rows sorted
 * newest first, then up to four server suggestions, wrapped in a new
 * ForumSearchAutocompleteAdapter that is attached before the drop-down opens.
 */
package com.daltevex.connectedinvestors.discussionsforum.forum;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.login.StringsProvider;
import com.daltevex.connectedinvestors.model.realm.ForumSearchItem;

import io.realm.Realm;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class CustomAutoCompleteTextView extends AppCompatAutoCompleteTextView {
  List<ForumSearchItem> items = new ArrayList<>();
  private boolean showAlways;
  private ForumSearchAutocompleteAdapter adapter;
  private Context context;
  private View.OnClickListener onSearchClickListener;
  private Callable<Void> openingFragment;
  private String token;


  public CustomAutoCompleteTextView(Context context) {
    super(context);
  }

  public CustomAutoCompleteTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CustomAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void setShowAlways(boolean showAlways) {
    this.showAlways = showAlways;
  }

  @Override
  public boolean enoughToFilter() {
    // With showAlways set the drop-down may open even when the typed text is shorter than the
    // filter threshold, for example on an empty field.
    return showAlways || super.enoughToFilter();
  }

  /**
   * Acts only while the field is focused and its window is visible. The click listener is removed
   * until the suggestion request ends and is restored then, after any new adapter is attached.
   */
  public void showDropDownIfFocused() {
    if (this.enoughToFilter() && this.isFocused() && getWindowVisibility() == View.VISIBLE) {
      setOnClickListener(null);
      StringsProvider stringsProvider = new StringsProvider(token);
      items = new ArrayList<>();
      Realm realm = Realm.getDefaultInstance();
      try {
        // Detached copies are taken so the list stays readable after the Realm instance is closed
        // in the finally block.
        items.addAll(realm.copyFromRealm(realm
            .where(ForumSearchItem.class)
            .sort("date", Sort.DESCENDING).findAll()));
      } finally {
        realm.close();
      }
      // The adapter is built only in the onNext callback; the error and completion callbacks just
      // restore the click listener.
      stringsProvider.retrieveForumSearchItems().subscribe(forumSearchItems -> {
        // at most four suggestions from the server
        List<String> suggestions = forumSearchItems.size()>4 ? forumSearchItems.subList(0,4) : forumSearchItems;
        for (String s : suggestions) {
          // Server suggestions are appended after the cached items and created with the
          // constructor's second argument set to true.
          items.add(new ForumSearchItem(s, true));
        }
        adapter = new ForumSearchAutocompleteAdapter(context, R.layout.forum_search_item, items);
        adapter.setOpeningFragment(openingFragment);
        adapter.setEditText(this);
        this.setAdapter(adapter);
        this.showDropDown();
        this.setOnClickListener(onSearchClickListener);
      }, throwable -> this.setOnClickListener(onSearchClickListener),
          () -> this.setOnClickListener(onSearchClickListener));


    }
  }

  public void setForumSearchAdapter(ForumSearchAutocompleteAdapter adapter) {
    this.adapter = adapter;
  }

  public void setContext(Context context) {
    this.context = context;
  }


  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

  }

  public void setToken(String token) {
    this.token = token;
  }

  public void setOpeningFragment(Callable<Void> openingFragment) {
    this.openingFragment = openingFragment;
  }

  public void setOnSearchClickListener(View.OnClickListener onSearchClickListener) {
    this.onSearchClickListener = onSearchClickListener;
  }
}
