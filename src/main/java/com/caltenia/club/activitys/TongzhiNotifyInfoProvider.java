/*
 * Supplies the chat SDK's notifier with the title, text and tap target for incoming message
 * notifications, reaching the tab activity through the receiver it wraps. Messages from the admin
 * sender are notices, and their type attribute picks a screen. Every builder method except
 * buildPostIntent also saves a RedpointRecord through the activity's messageDao, stamped with the
 * current time. Messages from any other sender are chats, shown as name plus digest and opened in
 * ChatActivity. Several branches set GCTabActivity's static selectedTab, which is shared with
 * other screens, before returning an intent to it.
 */
package com.caltenia.club.activitys;

import android.app.Application;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.caltenia.club.app.GCApplication;
import com.caltenia.club.config.AppConfig;
import com.caltenia.club.im.activity.ChatActivity;
import com.caltenia.club.im.lib.model.HXNotifier;
import com.caltenia.club.im.utils.CommonUtils;
import com.caltenia.club.im.utils.TongzhiTypeUtils;
import com.caltenia.club.redpoint.model.RedpointRecord;

class TongzhiNotifyInfoProvider implements HXNotifier.HXNotificationInfoProvider {
    /**
     * The receiver's activity field gives access to the application, the logged-in user and the
     * messageDao used below.
     */
    final TabMessageReceiver receiver;

    TongzhiNotifyInfoProvider(TabMessageReceiver receiver) {
        this.receiver = receiver;
    }

    /**
     * Used for types 1 to 3 and opens CheckManActivity for the notice's club; missing attributes
     * default to empty strings, so the extras and the record are still filled.
     */
    private Intent buildCheckManIntent(int type, EMMessage message, int userId) {
        String shetuanId = message.getStringAttribute("shetuan_id", "");
        String msg = message.getStringAttribute("msg", "");
        Intent intent = new Intent(this.receiver.activity.getApplication(), CheckManActivity.class);
        intent.putExtra("shetuan_id", shetuanId);
        intent.putExtra("user_id", String.valueOf(userId));
        RedpointRecord record = new RedpointRecord();
        record.setType(type);
        record.setShetuanId(shetuanId);
        record.setHUser(message.getTo());
        record.setMsg(msg);
        record.setUserId(userId);
        record.setTime(System.currentTimeMillis());
        this.receiver.activity.messageDao.save(record);
        return intent;
    }

    /**
     * Used for type 17; it stores the active and notice ids in the record but passes only the club
     * and user ids to ActiveList2TongzhiActivity.
     */
    private Intent buildActiveListIntent(int type, EMMessage message, int userId) {
        String shetuanId = message.getStringAttribute("shetuan_id", "");
        String activeId = message.getStringAttribute("active_id", "");
        String noticeId = message.getStringAttribute("notice_id", "");
        String msg = message.getStringAttribute("msg", "");
        Intent intent = new Intent(this.receiver.activity.getApplication(), ActiveList2TongzhiActivity.class);
        intent.putExtra("shetuan_id", shetuanId);
        intent.putExtra("user_id", String.valueOf(userId));
        RedpointRecord record = new RedpointRecord();
        record.setType(type);
        record.setActiveId(activeId);
        record.setNoticeId(noticeId);
        record.setShetuanId(shetuanId);
        record.setHUser(message.getTo());
        record.setMsg(msg);
        record.setUserId(userId);
        record.setTime(System.currentTimeMillis());
        this.receiver.activity.messageDao.save(record);
        return intent;
    }

    /**
     * Used for types 4, 5, 8, 9, 10 and 22 to 24; the intent carries has_join true along with the
     * club id.
     */
    private Intent buildClubHasJoinIntent(int type, EMMessage message, int userId) {
        String shetuanId = message.getStringAttribute("shetuan_id", "");
        String msg = message.getStringAttribute("msg", "");
        Intent intent = new Intent(this.receiver.activity.getApplication(), ClubHasjoinActivity.class);
        intent.putExtra("shetuan_id", shetuanId);
        intent.putExtra("has_join", true);
        RedpointRecord record = new RedpointRecord();
        record.setType(type);
        record.setShetuanId(shetuanId);
        record.setHUser(message.getTo());
        record.setMsg(msg);
        record.setUserId(userId);
        record.setTime(System.currentTimeMillis());
        // Only a type 16 notice also records its notice id.
        if (type == 16) {
            String noticeId = message.getStringAttribute("notice_id", "");
            record.setNoticeId(noticeId);
        }

        this.receiver.activity.messageDao.save(record);
        return intent;
    }

    /**
     * Used for type 11; it saves the same record layout as the joined-club builder but opens
     * ClubHuoDongForNoDataActivity.
     */
    private Intent buildClubHuodongIntent(int type, EMMessage message, int userId) {
        String shetuanId = message.getStringAttribute("shetuan_id", "");
        String msg = message.getStringAttribute("msg", "");
        Intent intent = new Intent(this.receiver.activity.getApplication(), ClubHuoDongForNoDataActivity.class);
        intent.putExtra("shetuan_id", shetuanId);
        intent.putExtra("has_join", true);
        RedpointRecord record = new RedpointRecord();
        record.setType(type);
        record.setShetuanId(shetuanId);
        record.setHUser(message.getTo());
        record.setMsg(msg);
        record.setUserId(userId);
        record.setTime(System.currentTimeMillis());
        if (type == 16) {
            String noticeId = message.getStringAttribute("notice_id", "");
            record.setNoticeId(noticeId);
        }

        this.receiver.activity.messageDao.save(record);
        return intent;
    }

    /**
     * Used for type 16, so the notice id branch below runs on every call from getLaunchIntent.
     */
    private Intent buildClubTongzhiIntent(int type, EMMessage message, int userId) {
        String shetuanId = message.getStringAttribute("shetuan_id", "");
        String msg = message.getStringAttribute("msg", "");
        Intent intent = new Intent(this.receiver.activity.getApplication(), ClubTongzhiForNoDataActivity.class);
        intent.putExtra("shetuan_id", shetuanId);
        intent.putExtra("has_join", true);
        RedpointRecord record = new RedpointRecord();
        record.setType(type);
        record.setShetuanId(shetuanId);
        record.setHUser(message.getTo());
        record.setMsg(msg);
        record.setUserId(userId);
        record.setTime(System.currentTimeMillis());
        if (type == 16) {
            String noticeId = message.getStringAttribute("notice_id", "");
            record.setNoticeId(noticeId);
        }

        this.receiver.activity.messageDao.save(record);
        return intent;
    }

    /**
     * Used for type 19; this record has no club, active or notice id, the intent has no extras,
     * and the activity itself is the context instead of the application.
     */
    private Intent buildFeedbackIntent(int type, EMMessage message, int userId) {
        String msg = message.getStringAttribute("msg", "");
        Intent intent = new Intent(this.receiver.activity, FeedBackActivity.class);
        RedpointRecord record = new RedpointRecord();
        record.setType(type);
        record.setHUser(message.getTo());
        record.setMsg(msg);
        record.setUserId(userId);
        record.setTime(System.currentTimeMillis());
        this.receiver.activity.messageDao.save(record);
        return intent;
    }

    /**
     * Used for types 12, 15 and 18; the active id goes into both the intent and the record.
     */
    private Intent buildActiveDetailIntent(int type, EMMessage message, int userId) {
        String activeId = message.getStringAttribute("active_id", "");
        String msg = message.getStringAttribute("msg", "");
        Intent intent = new Intent(this.receiver.activity.getApplication(), ActiveDetail2Activity.class);
        intent.putExtra("active_id", activeId);
        RedpointRecord record = new RedpointRecord();
        record.setType(type);
        record.setActiveId(activeId);
        record.setHUser(message.getTo());
        record.setMsg(msg);
        record.setUserId(userId);
        record.setTime(System.currentTimeMillis());
        this.receiver.activity.messageDao.save(record);
        return intent;
    }

    /**
     * Used for types 6 and 7; unlike the other builders it saves no record, and the post id goes
     * under ganhuo_id or post_id depending on the target screen.
     */
    private Intent buildPostIntent(int type, EMMessage message, int userId) {
        String postId = message.getStringAttribute("post_id", "");
        String shetuanId = message.getStringAttribute("shetuan_id", "");
        String msg = message.getStringAttribute("msg", "");
        Intent intent;
        // a club id of "0" marks a post outside any club
        if (shetuanId.equals("0")) {
            intent = new Intent(this.receiver.activity.getApplication(), ClubTalkDetail_from_notify_Activity.class);
            intent.putExtra("ganhuo_id", postId);
        } else {
            intent = new Intent(this.receiver.activity.getApplication(), PinglunActivity.class);
            intent.putExtra("post_id", postId);
        }

        // shetuanId is already a String, so String.valueOf leaves it unchanged.
        intent.putExtra("shetuan_id", String.valueOf(shetuanId));
        return intent;
    }

    @Override
    public String getDisplayedText(EMMessage message) {
        String text = null;
        // Admin notices show their msg attribute, with a fixed default text when that attribute is
        // missing.
        if (message.getFrom().equals("admin")) {
            int type = TongzhiTypeUtils.getAttributeType(message);
            text = message.getStringAttribute("msg", "社团宝通知");
            if (type == 6 || type == 7) {
                // Post notices replace bracketed tokens made of f plus three characters with the
                // face placeholder, so "nice [f012]" shows as "nice [表情]".
                text = text.replaceAll("\\[f.{3}\\]", "[表情]");
            }
        } else {
            try {
                // Any exception while building the digest falls back to the fixed notice text
                // below.
                String digest = CommonUtils.getMessageDigest(message, this.receiver.activity);
                if (message.getType() == EMMessage.Type.TXT) {
                    // Text chats replace any bracket holding two or three characters, so "ok [:)]"
                    // becomes "ok [表情]".
                    digest = digest.replaceAll("\\[.{2,3}\\]", "[表情]");
                }

                String userName = message.getStringAttribute("userName", "社团宝");
                // The result reads as name, colon, digest; a sender named "abc" sending "hi" gives
                // "abc: hi".
                StringBuilder builder = new StringBuilder(String.valueOf(userName));
                String suffix = ": " + digest;
                text = builder.append(suffix).toString();
            } catch (Exception e) {
                e.printStackTrace();
                text = "社团宝通知";
            }
        }

        return text;
    }

    @Override
    public String getLatestText(EMMessage message, int fromUsersNum, int messageNum) {
        // Always returns null, so no summary text is supplied from here.
        return null;
    }

    @Override
    public Intent getLaunchIntent(EMMessage message) {
        // The logged-in user's id is read first, because it fills the user_id extras and records
        // and is matched against sendChatter for chats.
        int userId = ((GCApplication) this.receiver.activity.getApplication()).getLoginUser().getUser_id();
        String from = message.getFrom();
        Intent launchIntent;
        if (from.equals("admin")) {
            // Looks the message up in the admin conversation through the SDK before routing; the
            // returned message is not kept.
            EMChatManager.getInstance().getConversation(from).getMessage(message.getMsgId(), true);
            Intent intent = null;

            try {
                int type = TongzhiTypeUtils.getAttributeType(message);
                // A type of -1 skips the switch and goes to the main tab below.
                if (type != -1) {
                    intent = null;
                    switch (type) {
                        case 1:
                        case 2:
                        case 3:
                            intent = this.buildCheckManIntent(type, message, userId);
                            break;
                        case 4:
                        case 5:
                        case 8:
                        case 9:
                        case 10:
                        case 22:
                        case 23:
                        case 24:
                            intent = this.buildClubHasJoinIntent(type, message, userId);
                            break;
                        case 6:
                        case 7:
                            intent = this.buildPostIntent(type, message, userId);
                            break;
                        case 11:
                            intent = this.buildClubHuodongIntent(type, message, userId);
                            break;
                        case 12:
                        case 15:
                        case 18:
                            intent = this.buildActiveDetailIntent(type, message, userId);
                            break;
                        case 13:
                        case 14:
                        case 20:
                        case 21:
                            // These types have no screen of their own and go to the main tab below
                            // on tab 1.
                            intent = null;
                            break;
                        case 16:
                            intent = this.buildClubTongzhiIntent(type, message, userId);
                            break;
                        case 17:
                            intent = this.buildActiveListIntent(type, message, userId);
                            break;
                        case 19:
                            intent = this.buildFeedbackIntent(type, message, userId);
                            break;
                        case 25:
                            // Type 25 opens the main tab on tab 2 and uses the application as the
                            // context.
                            GCTabActivity.selectedTab = 2;
                            GCApplication app = this.receiver.activity.app;
                            intent = new Intent(app, GCTabActivity.class);
                            break;
                        case 26:
                            // Type 26 resets the static lastHongbaoLoadTime to 0 and opens the
                            // main tab on tab 1.
                            GCTabActivity.lastHongbaoLoadTime = 0L;
                            GCTabActivity.selectedTab = 1;
                            GCTabActivity tabActivity = this.receiver.activity;
                            intent = new Intent(tabActivity, GCTabActivity.class);
                            break;
                    }
                }

                // unknown or unhandled types open the main tab
                if (intent == null) {
                    GCTabActivity.selectedTab = 1;
                    GCTabActivity tabActivity = this.receiver.activity;
                    intent = new Intent(tabActivity, GCTabActivity.class);
                }

                launchIntent = intent;
            } catch (Exception e) {
                e.printStackTrace();
                GCTabActivity.selectedTab = 1;
                GCTabActivity tabActivity = this.receiver.activity;
                launchIntent = new Intent(tabActivity, GCTabActivity.class);
            }
        } else {
            String nickName = "";
            String icon = "";

            try {
                String sendChatter = message.getStringAttribute("sendChatter", "");
                // When sendChatter equals "t" followed by the login id (for id 42, "t42"), the
                // ta-prefixed name and icon are shown instead of the sender's own.
                if (sendChatter.equals("t" + userId)) {
                    // A missing name falls back to the literal text "userName".
                    nickName = message.getStringAttribute("taName", "userName");
                    icon = message.getStringAttribute("taIcon", "");
                } else {
                    nickName = message.getStringAttribute("userName", "userName");
                    icon = message.getStringAttribute("icon", "");
                }
            } catch (Exception e) {
                // Attribute errors are printed only in debug mode, and the chat still opens with
                // whatever name and icon were read.
                if (AppConfig.debugMode) {
                    e.printStackTrace();
                }
            }

            Application application = this.receiver.activity.getApplication();
            launchIntent = new Intent(application, ChatActivity.class);
            // The chat is keyed by the sender's username.
            launchIntent.putExtra("userId", from);
            launchIntent.putExtra("nickName", nickName);
            launchIntent.putExtra("taIcon", icon);
        }

        return launchIntent;
    }

    @Override
    public int getSmallIcon(EMMessage message) {
        // Returns the same fixed drawable resource id for every message.
        return 2130838324;
    }

    @Override
    public String getTitle(EMMessage message) {
        // Every notification gets the same fixed title.
        return "社团宝";
    }
}
