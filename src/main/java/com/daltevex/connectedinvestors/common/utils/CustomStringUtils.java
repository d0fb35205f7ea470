/*
 * Formats strings for display: relative post age, US thousands grouping, MD5 hex, and YouTube link
 * and id extraction. Above all, it turns message text into a SpannableString with clickable links,
 * anchors, hashtags and masked contact data. The message path finds matches with regexes and
 * jsoup, then rewrites the string by wrapping each match in an a or u tag, swapping emails and
 * phones for fixed labels. It renders the result with Html.fromHtml, finds each match again in the
 * rendered text, and attaches a ClickableSpan. Every lookup searches forward from the previous
 * hit, so each list must be in text order.
 */
package com.daltevex.connectedinvestors.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.dialogs.ComposeMessageFragment;
import com.daltevex.connectedinvestors.discussionsforum.SearchDiscussionByHashtag;
import com.daltevex.connectedinvestors.webview.WebViewActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class CustomStringUtils {
    private static String TAG = CustomStringUtils.class.getSimpleName();

    /**
     * One hour in milliseconds, used for getDate's thresholds.
     */
    private static final long HOUR = 3600 * 1000;

    /**
     * The last character must come from the URL-ending class, so trailing '.', ',', ';', ':', '!'
     * or '?' is left outside the match.
     */
    private final static Pattern WEB_URL = Pattern.compile("((https?://)|(www\\.))[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]");
    /**
     * Whitespace is allowed before the '@'.
     */
    private final static Pattern EMAIL = Pattern.compile(
            "[A-z0-9!#$%&'.*+/=?^_`{|}~-]+(?:\\.[A-z0-9!#$%&'*.+/=?^_`{|}~-]+)*+(\\s+)?" +
                    "@(?:[A-z0-9](?:[A-z0-9-]*[A-z0-9])?\\.)+[A-z](?:[A-z-]*[A-z])?");
    /**
     * Takes an optional "+1" or "+1 " prefix, then ten digits written as 5551234567, 555-123-4567
     * or (555)123-4567 (the last dash optional).
     */
    private final static Pattern PHONE = Pattern.compile("(\\+1 ?)?(\\d{10}|(?:\\d{3}-){2}\\d{4}|\\(\\d{3}\\)\\d{3}-?\\d{4})");
    /**
     * Callers use the whole match, so each tag keeps its leading '#'.
     */
    private final static Pattern HASHTAG = Pattern.compile("#(\\w+)");
    private final static Pattern YOUTUBE_URL = Pattern.compile("(http(s)?:\\/\\/)?((w){3}.)?youtu(be|.be)?(\\.com)?\\/.*[-a-zA-Z0-9+&@#/%=~_|]");
    /**
     * The id starts after one of the listed URL markers and runs until '#', '&', '?' or a newline.
     */
    private final static Pattern YOUTUBE_VIDEO_ID = Pattern.compile("(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%\u200C\u200B2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*");
    /**
     * These labels replace emails and phones in the text. makePrivateDataClickable later finds
     * them by this same text.
     */
    private static final String EMAIL_REPLACEMENT = "Show email";
    private static final String PHONE_REPLACEMENT = "Show phone";

    /**
     * Returns false for null, empty input, non-digits, and values outside int range.
     */
    public static boolean checkIfInteger(String num) {
        try {
            Integer.parseInt(num);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    /**
     * Returns time from posting to the present moment when the difference between them is less than one day.
     * Else returns days since day of post.
     */

    public static String getDate(Date property_date){
        // format for properties in feed
        Date now = new Date();
        // Whole-number division truncates: 59 minutes gives "59m", 90 minutes "1h", and 47 hours
        // "1d". A future date gives a negative diff, which is below HOUR and so takes the minutes
        // branch.
        long diff;
        diff = now.getTime() - property_date.getTime();

        String finalDate;
        if (diff < HOUR) {
            String minutes = "" + (diff / (60 * 1000));
            finalDate = minutes + "m";
        } else if (diff / HOUR < 24) {
            String hour = "" + (diff / HOUR);
            finalDate = hour + "h";
        } else {
            String day = "" + (diff / (24 * HOUR));
            finalDate = day + "d";
        }
        return finalDate;
    }

    public static String convertThousands(Integer value){
        // US grouping: 1234567 becomes "1,234,567".
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
        return nf.format(value);
    }

    public static String convertThousands(Long value){
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
        return nf.format(value);
    }

    public static String convertThousands(String value){
        // Null gives "". Text that is not a long throws NumberFormatException from parseLong.
        return (value != null) ? NumberFormat.getNumberInstance(Locale.US).format(Long.parseLong(value)) : "";
    }

    public static boolean isOnlySpaces(String query) {
        // Empty or whitespace-only input gives true. query must not be null.
        return query.trim().length() <= 0;
    }

    /**
     * Collects each non-overlapping match in order of appearance. Gives an empty list when there
     * is none.
     */
    private static List<String> extractDataByPattern(String source, Pattern pattern) {
        List<String> extractedData = new ArrayList<>();
        Matcher linkMatcher = pattern.matcher(source);
        while (linkMatcher.find()) {
            extractedData.add(linkMatcher.group());
        }
        return extractedData;
    }

    public static String removePersonalData(String text){
        List<String> extractedEmails;
        String emailsReplaced;
        List<String> extractedPhones;

        extractedEmails = extractDataByPattern(text,EMAIL);
        extractedPhones = extractDataByPattern(text,PHONE);


            if ((extractedEmails != null && !extractedEmails.isEmpty()) || (extractedPhones != null && !extractedPhones.isEmpty())){
                emailsReplaced = wrapToHtmlAndReplace(extractedEmails, text, EMAIL_REPLACEMENT, null);
                // Phones found in the original text are searched again by value in the
                // email-replaced text, so changed offsets do not matter.
                String phonesReplaced = wrapToHtmlAndReplace(extractedPhones, emailsReplaced, PHONE_REPLACEMENT, null);
                return phonesReplaced;
            }else{
                return text;
            }
    }


    /**
     * Renders a message into view. Emails and phones are masked as tappable labels that open a
     * compose-message fragment for userId and fullName. URLs and anchors open WebViewActivity, and
     * hashtags open a hashtag search.
     */
    public static void prepareTextForMessage(String text, TextView view, String forumTitle, String fullName,
                                             Integer userId, Context context, FragmentManager fragmentManager) {
        List<String> extractedLinks;
        List<String> extractedEmails;
        List<String> extractedPhones;
        List<String> hashtags;
        List<String> hrefs;
        List<String> hrefsLinks;


        extractedLinks = extractDataByPattern(text, WEB_URL);
        extractedEmails = extractDataByPattern(text,EMAIL);
        extractedPhones = extractDataByPattern(text,PHONE);
        hashtags = extractDataByPattern(text, HASHTAG);
        hrefs = extractHref(text);
        hrefsLinks = extractHrefLinks(text);


        // Literal backslash-r and backslash-n sequences become real control characters. The test
        // on the next line still uses the raw text's matches.
        String textEdit = text.replace("\\r", "\r");
        String textEdit2 = textEdit.replace("\\n", "\n");
        SpannableString cs;

        // With no match of any kind, the text is rendered as plain HTML and no touch listener is
        // set.
        if ((extractedLinks != null && !extractedLinks.isEmpty()) || (extractedEmails != null && !extractedEmails.isEmpty()) || (extractedPhones != null && !extractedPhones.isEmpty()) || (hashtags != null && !hashtags.isEmpty() || (hrefs != null && !hrefs.isEmpty()))){
            // Each pass extracts again from the string the previous pass produced. That way its
            // matches are found in, and skipped past, the tags inserted earlier.
            List<String> hrefList = extractHref(textEdit2);
            String linksReplaced2 = wrapToHtmlAndReplace(hrefList, textEdit2, null, "a");
            //extract another time links from text wrapped in a tag
            List<String> extractedLinks2 = extractDataByPattern(linksReplaced2, WEB_URL);
            String linksReplaced = wrapToHtmlAndReplace(extractedLinks2, linksReplaced2, null, "a");
            //extract another time emails from text wrapped in a tag
            List<String> extractedEmails2 = extractDataByPattern(linksReplaced, EMAIL);
            // Each address is replaced by the label. The address itself never appears in the
            // rendered text.
            String emailsReplaced = wrapToHtmlAndReplace(extractedEmails2, linksReplaced, EMAIL_REPLACEMENT, "u");
            //extract another time phones from text wrapped in a tag
            List<String> extractedPhones2 = extractDataByPattern(emailsReplaced, PHONE);
            String phonesReplaced = wrapToHtmlAndReplace(extractedPhones2, emailsReplaced, PHONE_REPLACEMENT, "u");
            //extract another time hashtags from text wrapped in a tag
            List<String> hashtags2 = extractDataByPattern(phonesReplaced, HASHTAG);
            String textWrapped = wrapToHtmlAndReplace(hashtags2, phonesReplaced, null, "u");

            // fromHtml drops the tags, so the make* helpers place spans by searching the rendered
            // string.
            cs = new SpannableString(Html.fromHtml(textWrapped));

            // hrefList (anchor text) and hrefsLinks (href values) are paired by index. Both come
            // from the anchors in document order.
            cs = makeHrefClickable(forumTitle, context, hrefList, hrefsLinks, cs);
            cs = makeLinksClickable(forumTitle, context, extractedLinks2, cs);
            cs = makeHastagsClickable(context, hashtags2, cs, fragmentManager);
            // Each email label gets one span, then each phone label. The labels are located by
            // text, not by position.
            cs = makePrivateDataClickable(view, fullName, userId, fragmentManager, extractedEmails2, cs, EMAIL_REPLACEMENT);
            cs = makePrivateDataClickable(view, fullName, userId, fragmentManager, extractedPhones2, cs, PHONE_REPLACEMENT);


            // This listener handles taps on the spans. No movement method is installed on the
            // view.
            view.setOnTouchListener(new ClickOnlyMovementMethod());

            view.setText(cs, TextView.BufferType.SPANNABLE);
        } else {
            view.setText(Html.fromHtml(textEdit2));
        }
    }

    /**
     * Same pipeline as prepareTextForMessage, but without email and phone masking or escape
     * conversion. Contact data stays visible as plain text.
     */
    public static void prepareTextForMessageFromCiSupportOrFriends(String text, TextView view, String forumTitle, Context context, FragmentManager fragmentManager) {
        List<String> extractedLinks;
        List<String> hashtags;
        List<String> hrefs;
        List<String> hrefsLinks;
        extractedLinks = extractDataByPattern(text, WEB_URL);
        hashtags = extractDataByPattern(text, HASHTAG);
        hrefs = extractHref(text);
        hrefsLinks = extractHrefLinks(text);




        if ((extractedLinks != null && !extractedLinks.isEmpty())|| (hashtags != null && !hashtags.isEmpty()) || (hrefs != null && !hrefs.isEmpty())) {


            List<String> hrefList = extractHref(text);
            String linksReplaced2 = wrapToHtmlAndReplace(hrefList, text, null, "a");
            //extract another time links from text wrapped in a tag
            List<String> extractedLinks2 = extractDataByPattern(linksReplaced2, WEB_URL);
            String textWrapped = wrapToHtmlAndReplace(extractedLinks2, linksReplaced2, null, "a");

            //extract another time hashtags from text wrapped in a tag
            List<String> hashtags2 = extractDataByPattern(textWrapped, HASHTAG);
            String textWrapped2 = wrapToHtmlAndReplace(hashtags2, textWrapped, null, "u");

            SpannableString cs = new SpannableString(Html.fromHtml(textWrapped2));

            // Plain URL spans are attached before anchor spans here, the reverse of the order in
            // prepareTextForMessage.
            cs = makeLinksClickable(forumTitle, context, extractedLinks2, cs);
            cs = makeHrefClickable(forumTitle, context, hrefList, hrefsLinks, cs);
            cs = makeHastagsClickable(context, hashtags2, cs, fragmentManager);

            view.setOnTouchListener(new ClickOnlyMovementMethod());

            view.setText(cs, TextView.BufferType.SPANNABLE);
        }else {
            view.setText(Html.fromHtml(text));
        }
    }

    private static String wrapToHtmlAndReplace(List<String> foundedStrings, String originalString, String replacements, String tag) {
        if (foundedStrings != null && !foundedStrings.isEmpty()) {
            StringBuilder textBuilder = new StringBuilder(originalString);
            int last = 0;
            for (String matches : foundedStrings) {
                // search continues from the end of the previous match
                int first = textBuilder.indexOf(matches, last);
                if (first == -1) {
                    continue;
                }
                last = first + matches.length();

                if (replacements != null && !replacements.isEmpty()) {
                    textBuilder.replace(first, last, replacements);
                    // After a replacement, last marks the end of the label, not of the original
                    // match.
                    last = first + replacements.length();
                }

                if (tag != null && !tag.isEmpty()) {
                    try {
                        // The closing tag goes in first, so first still points at the start of the
                        // match for the opening tag.
                        textBuilder.insert(last, "</" + tag + ">");
                        textBuilder.insert(first, "<" + tag + ">");
                    } catch (StringIndexOutOfBoundsException e) {
                        // A failed insert is logged and the loop goes on with the next match.
                        Log.e(TAG, e.getMessage());
                    }
                }
            }
            return textBuilder.toString();
        } else {
            return originalString;
        }
    }

    /**
     * Visible text of each a element, in document order. It is used to find anchors in the
     * rendered string.
     */
    private static List<String> extractHref(String html) {
        List<String> hrefs = new ArrayList<>();
        org.jsoup.nodes.Document doc = Jsoup.parse(html);
        Elements urls = doc.getElementsByTag("a");
        for (Element e : urls) {
            hrefs.add(e.text());
        }
        return hrefs;
    }

    /**
     * The href of each a element, in the same order as extractHref. jsoup returns "" when the
     * attribute is missing.
     */
    private static List<String> extractHrefLinks(String html) {
        List<String> hrefs = new ArrayList<>();
        org.jsoup.nodes.Document doc = Jsoup.parse(html);
        Elements urls = doc.getElementsByTag("a");
        for (Element e : urls) {
            hrefs.add(e.attr("href"));
        }
        return hrefs;
    }

    /**
     * Puts one span on each next occurrence of the label, once per list entry. Only the list's
     * size matters, not its contents. A tap adds a compose-message fragment for userId to
     * secondary_fragments_container and puts it on the back stack.
     */
    private static SpannableString makePrivateDataClickable(TextView view, String fullName, Integer userId, FragmentManager fragmentManager,
                                                            List<String> listOfPrivatedData, SpannableString spannableString, String replacement) {
        int first = 0;
        String text = spannableString.toString();
        for (String matches : listOfPrivatedData) {
            ClickableSpan cls = new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    ComposeMessageFragment cmf = new ComposeMessageFragment();
                    cmf.setCompanion(fullName);
                    cmf.setUserId(userId);
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.add(R.id.secondary_fragments_container, cmf, "COMPOSE_MESSAGE_FRAGMENT");
                    ft.addToBackStack("COMPOSE_MESSAGE_FRAGMENT");
                    ft.commit();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // super is not called, so the text keeps the view's color instead of the link
                    // color. The underline comes from the u tag.
                    ds.setColor(view.getCurrentTextColor());
                }
            };
            int start = text.indexOf(replacement, first);
            first = start + replacement.length();
            if (start != -1) {
                spannableString.setSpan(cls, start, first, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spannableString;
    }

    /**
     * A tap opens a hashtag search. The '#'-prefixed tag is the title and the bare tag is the
     * query, so "#deal" searches "deal".
     */
    private static SpannableString makeHastagsClickable(Context context, List<String> extractedHashtags, SpannableString cs, FragmentManager fragmentManager) {
        int first = 0;
        String text = cs.toString();
        for (final String hashtag : extractedHashtags) {
            ClickableSpan cls = new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    SearchDiscussionByHashtag sdbhf = new SearchDiscussionByHashtag();
                    sdbhf.setForumTitle(hashtag);
                    sdbhf.setHashtag(hashtag.substring(1));
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.add(R.id.secondary_fragments_container, sdbhf, "DISCUSSIONS_BY_HASHTAG_FRAGMENT");
                    ft.addToBackStack("DISCUSSIONS_BY_HASHTAG_FRAGMENT");
                    ft.commit();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.colorAccent));
                    ds.setUnderlineText(true);
                }
            };
            int start = text.indexOf(hashtag, first);
            first = start + hashtag.length();
            if (start != -1) {
                cs.setSpan(cls, start, first, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return cs;
    }

    /**
     * Anchors whose href is null or "" get no span. Each span opens WebViewActivity with the href
     * as the url and the anchor text as the title.
     */
    private static SpannableString makeHrefClickable(String forumTitle, Context context, List<String> hrefList, List<String> hrefsLinks, SpannableString cs) {
        int first = 0;
        String text = cs.toString();
        for (int i = 0; i < hrefList.size(); i++) {
            if (!(hrefsLinks.get(i) == null || hrefsLinks.get(i).equals(""))) {
                final int index = i;
                ClickableSpan cls = new ClickableSpan() {

                    @Override
                    public void onClick(View v) {
                        Intent launchBrowser = new Intent(context, WebViewActivity.class);
                        Bundle extras = new Bundle();

                        extras.putString("url", hrefsLinks.get(index));
                        extras.putString("title", hrefList.get(index));
                        extras.putBoolean("isPreLogin", false);
                        launchBrowser.putExtras(extras);
                        context.startActivity(launchBrowser);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(context.getResources().getColor(R.color.colorAccent));
                        ds.setUnderlineText(true);
                    }
                };

                // The anchor's visible text is searched, because that is what fromHtml leaves in
                // the rendered string.
                int start = text.indexOf(hrefList.get(i), first);
                first = start + hrefList.get(i).length();
                if (start != -1) {
                    cs.setSpan(cls, start, first, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return cs;
    }

    /**
     * A tap opens WebViewActivity on the matched URL, with the forum title as the page title.
     */
    private static SpannableString makeLinksClickable(String forumTitle, Context context, List<String> extractedLinks2, SpannableString cs) {
        int first = 0;
        String text = cs.toString();
        for (final String link : extractedLinks2) {
            ClickableSpan cls = new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    Intent launchBrowser = new Intent(context, WebViewActivity.class);
                    Bundle extras = new Bundle();
                    extras.putString("url", Uri.parse(link).toString());
                    extras.putString("title", forumTitle);
                    extras.putBoolean("isPreLogin", false);
                    launchBrowser.putExtras(extras);
                    context.startActivity(launchBrowser);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.colorAccent));
                    ds.setUnderlineText(true);
                }
            };
            int start = text.indexOf(link, first);
            first = start + link.length();
            if (start != -1) {
                cs.setSpan(cls, start, first, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return cs;
    }

    /**
     * Each YOUTUBE_URL match, in order of appearance.
     */
    public static List<String> getYoutubeLinks(String text) {
        List<String> youtubeLinks = new ArrayList<>();
        Matcher youtubeMatcher = YOUTUBE_URL.matcher(text);
        while (youtubeMatcher.find()) {
            youtubeLinks.add(youtubeMatcher.group());
        }
        return youtubeLinks;
    }

    /**
     * Returns "" for null or blank input, or when no id marker is found.
     */
    public static String getYoutubeVideoId(String youtubeUrl) {
        String video_id = "";
        if (youtubeUrl != null && youtubeUrl.trim().length() > 0) {
            // HTML entities are decoded first, so an encoded &amp; becomes & and ends the id.
            youtubeUrl = Html.fromHtml(youtubeUrl).toString();
            Matcher m = YOUTUBE_VIDEO_ID.matcher(youtubeUrl);
            if (m.find()) {
                video_id = m.group();
            }
        }

        return video_id;
    }

    public static String getEmbedYouTubeLinkFromId(String youtubeVideoId) {
        // No check is made on the id, so an empty id gives the bare embed path.
        return "https://www.youtube.com/embed/"+ youtubeVideoId;
    }

    /**
     * Lowercase hex of the MD5 digest of str's bytes in the platform default charset, 32
     * characters long. Returns "" if MD5 is unavailable.
     */
    public static String getMD5String(String str) {
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(str.getBytes());
            byte[] digest = md.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte aDigest : digest) {
                //хеш-код в шестнадцатиричном виде
                String h = Integer.toHexString(0xFF & aDigest);
                while (h.length() < 2)
                    h = "0" + h;

                hexString.append(h);
            }
            result = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }
}
