/*
 * Holds the emoji set: parallel key and drawable tables, paging for the picker, and turning
 * [*$key*$] markers in text into image spans. A key's index in KEYS is its emojiIndex and picks
 * the drawable at the same place in RES_IDS. The delete entry uses index KEYS.length, which is the
 * extra last drawable.
 */
package com.garnorio.ccpay.widget.reply.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.garnorio.ccpay.bean.EmojiBean;
import com.garnorio.pay.sdk.community.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情: 分页列表, 序号对应的图片, 以及把文字中的 [*$key*$] 显示为表情图片
 */
public class EmojiHelper {
    /** 表情在文字中的标记 */
    private static final Pattern EMOJI_PATTERN = Pattern.compile("\\[\\*\\$(.+?)\\*\\$\\]");
    /** 每页的表情数(不含删除键) */
    private static final int PAGE_SIZE = 20;
    private static final String DELETE_KEY = "del";

    private static final String[] KEYS = {"smile", "laugh", "cry", "angry", "love", "shy"};
    private static final int[] RES_IDS = {R.drawable.lion_emoji_smile, R.drawable.lion_emoji_laugh,
            R.drawable.lion_emoji_cry, R.drawable.lion_emoji_angry, R.drawable.lion_emoji_love,
            R.drawable.lion_emoji_shy, R.drawable.lion_emoji_del};

    private static EmojiHelper instance;

    public static synchronized EmojiHelper getInstance() {
        if (instance == null) {
            instance = new EmojiHelper();
        }
        return instance;
    }

    /** 分页的表情, 每页最后一个是删除键 */
    public List<List<EmojiBean>> getEmojiPages() {
        List<List<EmojiBean>> pages = new ArrayList<>();
        List<EmojiBean> page = null;
        for (int i = 0; i < KEYS.length; i++) {
            // A new page starts every PAGE_SIZE keys. A delete entry closes a page once it holds
            // PAGE_SIZE emoji, or at the last key, so six keys give one page of six emoji plus
            // delete.
            if (i % PAGE_SIZE == 0) {
                page = new ArrayList<>();
                pages.add(page);
            }
            page.add(createEmoji(KEYS[i], i));
            if (page.size() == PAGE_SIZE || i == KEYS.length - 1) {
                page.add(createEmoji(DELETE_KEY, KEYS.length));
            }
        }
        return pages;
    }

    private EmojiBean createEmoji(String key, int index) {
        EmojiBean bean = new EmojiBean();
        bean.key = key;
        bean.emojiIndex = index;
        return bean;
    }

    /**
     * emojiIndex must lie between 0 and KEYS.length inclusive; KEYS.length is the delete drawable.
     */
    public int getResId(int emojiIndex) {
        return RES_IDS[emojiIndex];
    }

    /** 把文字中的表情标记显示为图片(已显示的不再重复), 未知的标记保留为文字 */
    public Spannable setEmojiSpans(Context context, Spannable text, int size) {
        // The lazy group takes the text between [*$ and *$], e.g. "hi[*$smile*$]" matches
        // characters 2 to 13 with the key smile.
        Matcher matcher = EMOJI_PATTERN.matcher(text);
        while (matcher.find()) {
            for (int i = 0; i < KEYS.length; i++) {
                if (KEYS[i].equals(matcher.group(1))
                        && text.getSpans(matcher.start(), matcher.end(), ImageSpan.class).length == 0) {
                    Drawable d = context.getResources().getDrawable(RES_IDS[i]);
                    // The image is a square as wide as the text size, in pixels.
                    d.setBounds(0, 0, size, size);
                    text.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return text;
    }
}
