/*
 * Runs one chat screen between the logged-in user and one target user about one project. It loads
 * stored chat records into a typed item list, appends incoming and outgoing text, audio, picture,
 * phone and plan items, and keeps the database records in step with send results. Setup takes one
 * of two paths: a chat on the official servicer's project loads records at once, while any other
 * chat first asks the presenter for the partner's info and loads records in getChatInfoSuccess.
 * recordList is the shared item list; each send or receive method may add a time item through
 * checkLastMessageTime, appends its bean, and calls refreshList, which posts to refreshHandler to
 * redraw one item and scroll to the end. Picture and audio uploads go through the presenter, whose
 * success callbacks send the IM message and whose failure callbacks mark the item failed, while
 * delivery receipts mark items finished.
 */
package com.quaneno.message.release.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.commonlib.bean.MultiItemBean;
import com.quaneno.commonlib.manager.AppManager;
import com.quaneno.commonlib.util.KeyboardUtil;
import com.quaneno.commonlib.util.SharedPreferencesUtils;
import com.quaneno.commonlib.util.ToastUtil;
import com.quaneno.imlib.greendao.ChatRecordDao;
import com.quaneno.imlib.im.InstantMessaging;
import com.quaneno.imlib.im.bean.Body;
import com.quaneno.imlib.im.bean.Contacts;
import com.quaneno.imlib.im.bean.IMMessage;
import com.quaneno.imlib.im.bean.Payload;
import com.quaneno.imlib.im.db.DBService;
import com.quaneno.imlib.im.db.bean.ChatRecord;
import com.quaneno.imlib.im.listener.IMListener;
import com.quaneno.message.R;
import com.quaneno.message.release.adapter.ChatAdapter;
import com.quaneno.message.release.bean.ChatAudioBean;
import com.quaneno.message.release.bean.ChatBean;
import com.quaneno.message.release.bean.ChatPhoneBean;
import com.quaneno.message.release.bean.MessageBean;
import com.quaneno.message.release.bean.PhoneBean;
import com.quaneno.message.release.bean.PicBean;
import com.quaneno.message.release.bean.ProjectInfoBean;
import com.quaneno.message.release.bean.RequestBean;
import com.quaneno.message.release.bean.RequestPlanBean;
import com.quaneno.message.release.bean.TimeBean;
import com.quaneno.message.release.bean.TipsBean;
import com.quaneno.message.release.bean.UnknownTypeBean;
import com.quaneno.message.release.listener.SoftKeyBoardListener;
import com.quaneno.message.release.manager.MessageRecordManager;
import com.quaneno.message.release.presenter.ChatPresenter;
import com.quaneno.message.release.view.ChatController;
import com.quaneno.message.release.view.IChatView;
import com.quaneno.project.base.ui.BaseProjectActivity;
import com.quaneno.project.bean.MessageInfoBean;
import com.quaneno.project.bean.MessageInfoListBean;
import com.quaneno.project.db.bean.AppSettingBean;
import com.quaneno.project.dialog.PicDialog;
import com.quaneno.project.helper.AppSettingHelper;
import com.quaneno.project.utils.BitmapUtil;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.jivesoftware.smackx.receipts.DeliveryReceipt;

import rx.functions.Action1;

/**
 * Routed at "/message/chat". init reads a MessageInfoBean parcelable extra named "chat_bean" from
 * the starting intent and takes the target user and project id from it.
 */
@Route(path = "/message/chat")
public class ChatActivity extends BaseProjectActivity<ChatPresenter>
        implements IChatView, ChatController.ChatListener, IMListener, View.OnClickListener,
        SoftKeyBoardListener.OnSoftKeyBoardChangeListener, ChatAdapter.OnItemClickListener,
        ChatController.AudioStateChangeListener
{
    /**
     * Message codes for refreshHandler. Code 0 redraws the item at msg.arg1 and scrolls to the
     * end. Code 1 reads the recording level and posts itself again every 100 ms until it is
     * removed.
     */
    private static final int REFRESH_LIST_LAST_ITEM = 0;
    private static final int REFRESH_AUDIO_DB = 1;

    private ChatAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private ChatController mController;
    private TextView title, audioText;
    private ImageView audioIcon;
    private View audioLayout;
    private TextView audioShadow;
    private TextView interest;
    /**
     * currentUser is the logged-in user's openfire username. targetUser starts from the intent
     * bean and may be replaced in getChatInfoSuccess by the part of the returned JID before '@'.
     */
    private String currentUser, targetUser;
    private MessageInfoBean infoBean;
    /**
     * isXqHelp is set in init when the project id matches the official servicer's project id, and
     * it picks which reload onResume runs. firstTime makes onResume skip the reload on the first
     * resume.
     */
    private boolean isXqHelp, firstTime = true;
    /**
     * Items in display order: an optional project info card, message beans and time beans. Several
     * methods point this field at mAdapter.getDataList() before they append, and the rest append
     * to whatever list it refers to at that moment.
     */
    private List<MultiItemBean> recordList = new ArrayList<>(1);
    /**
     * Public static avatar URLs. The other side's URL is set in init or in getChatInfoSuccess, and
     * the current user's URL is set in init.
     */
    public static String OPPOSITE_ICON_URL;
    public static String SELF_ICON_URL = "";
    private String projectId;
    /**
     * Chat record DAO, used here to write read, sent, failed and file-path flags straight back to
     * stored records.
     */
    private ChatRecordDao dao = DBService.getChatRecordDao();

    @Override
    protected int getContentViewId()
    {
        return R.layout.message_activity_chat;
    }

    @Override
    protected ChatPresenter initPresenter()
    {
        return new ChatPresenter();
    }

    /**
     * Looks up the views and attaches the adapter. initListener and init both use these fields, so
     * this must run before either of them.
     */
    @Override
    protected void initView()
    {
        title = (TextView) findViewById(R.id.tool_bar_middle);
        mRecyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        mController = (ChatController)findViewById(R.id.controller);
        audioText = (TextView)findViewById(R.id.tv_audio_text);
        audioIcon = (ImageView)findViewById(R.id.iv_icon);
        audioLayout = findViewById(R.id.cl_audio_layout);
        audioShadow = (TextView)findViewById(R.id.shadow_audio);
        interest = (TextView)findViewById(R.id.tv_not_interested);
        mAdapter = new ChatAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener()
    {
        interest.setOnClickListener(this);
        mController.setChatListener(this);
        mController.setOnAudioStateChangeListener(this);
        findViewById(R.id.ll_layout).setOnClickListener(this);
        findViewById(R.id.tv_call_me).setOnClickListener(this);
        findViewById(R.id.tv_set_up_shop).setOnClickListener(this);
        findViewById(R.id.tool_bar_left).setOnClickListener(this);
        mAdapter.setOnItemClickListener(this);
        // Keyboard show and hide events arrive at keyBoardShow and keyBoardHide.
        SoftKeyBoardListener.setListener(this, this);
        // Any change of scroll state closes the soft keyboard and the expression panel if either
        // one is open.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                if (mController.isKeyBoardShowing())
                {
                    mController.hideKeyBoard();
                }
                if (mController.isExpressionShowing())
                {
                    mController.hideExpression();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Reads the app settings, the current user and the chat bean. For the servicer project it
     * shows the nickname, hides the choice bar, loads stored records, marks unfinished ones
     * failed, checks the contact entry and clears the unread count. For any other project it waits
     * for the presenter to call getChatInfoSuccess or getInfoError.
     */
    @Override
    protected void init()
    {
        AppSettingBean appSettingBean = AppSettingHelper.getAppSettingBean();
        currentUser = com.quaneno.project.db.DBService.getUser().getOpenfire_username();
        SELF_ICON_URL = com.quaneno.project.db.DBService.getUser().getAvatar();
        infoBean = getIntent().getParcelableExtra("chat_bean");
        targetUser = infoBean.getUser();
        projectId = infoBean.getProjectId();
        // projectId comes from the intent extra and is compared with the servicer's project id
        // from the settings.
        if (projectId.equals(appSettingBean.getOfficial().getServicer().getProject_id()))
        {
            OPPOSITE_ICON_URL = infoBean.getAvatar();
            isXqHelp = true;
            title.setText(infoBean.getNickname());
            findViewById(R.id.ll_choice).setVisibility(View.GONE);
            // No info card is added in this branch, so the first stored record is at index 0.
            final List<ChatRecord> chatRecords = InstantMessaging.with().queryChatRecord(currentUser, targetUser, projectId);
            transformRecord(chatRecords);
            // This runs after transformRecord, so the beans already built keep the flags they
            // copied. The failed state shows only after the next reload from the database.
            makeSendingToFailed(chatRecords);
            doAfterAuthenticated();
            MessageRecordManager.clearCount(currentUser, targetUser, projectId);
            title.setText(infoBean.getNickname());
        } else
        {
            isXqHelp = false;
            mPresenter.getInfo(targetUser, projectId);
        }
    }

    /**
     * Sets sendFailed on every record whose sendFinished is false and writes each one back
     * separately. Finished records are left alone, and an empty list does nothing.
     */
    private void makeSendingToFailed(List<ChatRecord> chatRecords)
    {
        for(int i = 0; i<chatRecords.size(); i++)
        {
            ChatRecord record = chatRecords.get(i);
            if(!record.getSendFinished())
            {
                record.setSendFailed(true);
                dao.update(record);
            }
        }
    }

    /**
     * Handles the presenter's info for a normal chat. It may rename the target to the openfire
     * user, then sets the avatar, title and block state and saves the conversation entry. It then
     * builds the list with the info card, marks unfinished records failed, checks the contact
     * entry and, 300 ms later, may send an opening message.
     */
    @Override
    public void getChatInfoSuccess(final MessageInfoListBean data)
    {
        // 要对openfire关联过的userNick 进行替换
        if (data.getOpenfire().getUser_valid().equals("true")) {
            String user_jid = data.getOpenfire().getUser_jid();
            String newUser;
            // The part of the JID before '@' becomes the user name. For example "abc@host" gives
            // "abc", while a JID with no '@' is used whole.
            int index = user_jid.indexOf("@");
            if (index == -1) {
                newUser = user_jid;
            } else {
                newUser = user_jid.substring(0, index);
            }
            if (!newUser.equals(targetUser)) {
                targetUser = newUser;
            }
        }
        OPPOSITE_ICON_URL = data.getUser().getAvatar();
        title.setText(data.getUser().getName());
        // An Is_shield value of 1 means blocked, and any other value means not blocked.
        setBlackList(data.getUser().getIs_shield() == 1);
        // This is saved under the possibly renamed targetUser, so the record queries below use the
        // same key.
        MessageRecordManager.saveMessageList(
                targetUser,
                projectId,
                data.getProject().getTitle(),
                data.getProject().getRegion_industry(),
                data.getProject().getInvestment_ids(),
                data.getUser().getAvatar(),
                data.getUser().getCustom_Title(),
                data.getUser().getName(),
                data.getUser().getIs_shield() == 1,
                currentUser,
                data.getProject().getAction());
        handleRecord();
        // These records are queried before any opening message is sent, so checkGreet sees what
        // existed when the chat opened.
        final List<ChatRecord> chatRecords = InstantMessaging.with().queryChatRecord(currentUser, targetUser, projectId);
        makeSendingToFailed(chatRecords);
        doAfterAuthenticated();
        // checkGreet runs 300 ms later on a Handler of the calling thread. That is after the 100
        // ms scroll posted by transformRecord, and it may append an item and send a message.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                checkGreet(chatRecords);
            }
        }, 300);
    }

    @Override
    public void toggleBlackListSuccess(boolean inBlackList)
    {
        setBlackList(inBlackList);
    }

    /**
     * Once the presenter's consult-plan request succeeds, the fixed set_up_plan text is sent as a
     * request_plan message.
     */
    @Override
    public void consultPlanSuccess()
    {
        String content = getString(R.string.set_up_plan);
        consultPlan(content);
    }

    /**
     * A failed info request closes the screen through onBackPressed.
     */
    @Override
    public void getInfoError()
    {
        onBackPressed();
    }

    /**
     * Switches the interest button between its two looks and stores the block state. When blocked,
     * the button shows the interest text, and onClick reads that text to decide the next toggle.
     * setBounds is required because setCompoundDrawables draws with the drawable's own bounds.
     */
    private void setBlackList(boolean inBlackList)
    {
        if (inBlackList)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.drawable.icon_xingqu_copy);
            if (drawable1 != null)
            {
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                interest.setText(getString(R.string.interest));
                interest.setCompoundDrawables(drawable1, null, null, null);
                interest.setTextColor(Color.parseColor("#fa431e"));
            }
            // The block state is stored even when the drawable fails to load and the button is
            // left unchanged.
            MessageRecordManager.putBlackList(currentUser, targetUser, projectId);
        } else
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.drawable.icon_xingqu);
            if (drawable1 != null)
            {
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                interest.setText(getString(R.string.not_interested));
                interest.setCompoundDrawables(drawable1, null, null, null);
                interest.setTextColor(Color.parseColor("#727273"));
            }
            MessageRecordManager.removeBlackList(currentUser, targetUser, projectId);
        }
    }

    /**
     * Rebuilds the list for a normal chat. It clears the list, adds the info card at index 0, then
     * appends every stored record through transformRecord.
     */
    private synchronized void handleRecord()
    {
        recordList.clear();
        handleInfoCard();
        List<ChatRecord> chatRecords = InstantMessaging.with().queryChatRecord(currentUser, targetUser, projectId);
        transformRecord(chatRecords);
    }

    /**
     * Rebuilds the list for the servicer chat with no info card, then clears the unread count
     * after loading.
     */
    private void handleXqHelpRecord()
    {
        recordList.clear();
        List<ChatRecord> chatRecords = InstantMessaging.with().queryChatRecord(currentUser, targetUser, projectId);
        transformRecord(chatRecords);
        MessageRecordManager.clearCount(currentUser, targetUser, projectId);
    }

    /**
     * With a non-empty action that names the project the info card is built from the intent
     * extras. Otherwise it is read from the stored record and the unread count is cleared. The
     * card is added first, so it is index 0 in a normal chat's list.
     */
    private void handleInfoCard()
    {
        String action = infoBean.getAction();
        ProjectInfoBean projectInfoBean = new ProjectInfoBean();
        if (!TextUtils.isEmpty(action) && !TextUtils.isEmpty(infoBean.getProjectName()))
        {
            String projectName = infoBean.getProjectName();
            String projectCategory = infoBean.getProjectCategory();
            String projectAction = infoBean.getProjectAction();
            String avatar = infoBean.getAvatar();
            String investment = infoBean.getProjectInvestment();
            String nickName = infoBean.getNickname();
            String job = infoBean.getJob();
            projectInfoBean.setProject_id(projectId);
            projectInfoBean.setProject_name(projectName);
            projectInfoBean.setProject_category(projectCategory);
            projectInfoBean.setProject_action(projectAction);
            projectInfoBean.setAvatar(avatar);
            projectInfoBean.setInvestment(investment);
            projectInfoBean.setNickname(nickName);
            projectInfoBean.setJob(job);
        } else
        {
            projectInfoBean = MessageRecordManager.queryProjectInfoByUser(currentUser, targetUser, projectId);
            MessageRecordManager.clearCount(currentUser, targetUser, projectId);
        }
        recordList.add(projectInfoBean);
    }

    /**
     * Chooses an opening message from the bean's type. Type "1" sends a booking text containing
     * the bean's address, "2" sends the fixed plan text, and "3" sends the greeting only when no
     * records were stored. Any other type, including null, sends nothing.
     */
    private void checkGreet(List<ChatRecord> chatRecords)
    {
        String type = infoBean.getType();
        if ("1".equals(type))
        {
            String address = infoBean.getAddress();
            String content = "您好，我想要预约" + address + "的开店名额，请尽快与我联系！";
            consultPlan(content);
        } else if ("2".equals(type))
        {
            String content = getString(R.string.set_up_plan);
            consultPlan(content);
        } else if ("3".equals(type))
        {
            // A null list also sends nothing; only an empty, non-null list counts as a new chat.
            if (chatRecords != null && chatRecords.size() == 0)
            {
                String content = getRandomGreek();
                String messageId = UUID.randomUUID().toString();
                sendTextMessage(content, messageId, false);
            }
        }
    }

    /**
     * Returns the same fixed text on every call.
     */
    private String getRandomGreek()
    {
        return "您好，我对该项目很感兴趣，能为我详细介绍一下吗？";
    }

    /**
     * Maps each stored record to a list bean by its tpl and appends it to recordList, which the
     * caller has already cleared or seeded. Records whose tpl is not listed are dropped. A null
     * list returns before the adapter is touched, and a null tpl makes the String switch throw
     * NullPointerException.
     */
    private void transformRecord(List<ChatRecord> chatRecords)
    {
        if (chatRecords == null)
        {
            return;
        }
        for (int i = 0; i < chatRecords.size(); i++)
        {
            MessageBean bean = null;
            ChatRecord record = chatRecords.get(i);
            String tpl = record.getTpl();
            // Only self_* and request_plan records copy the stored send flags. Opposite text and
            // picture beans keep the bean defaults.
            switch (tpl)
            {
                case "self_text":
                    bean = new ChatBean();
                    bean.setSendFailed(record.getSendFailed());
                    bean.setSendFinished(record.getSendFinished());
                    ((ChatBean) bean).setContent(record.getContent());
                    break;

                case "opposite_text":
                    bean = new ChatBean();
                    ((ChatBean) bean).setContent(record.getContent());
                    break;


                case "self_pic":
                    bean = new PicBean();
                    ((PicBean) bean).setUri(Uri.parse(record.getContent()));
                    ((PicBean) bean).setWidth(record.getImageWidth());
                    ((PicBean) bean).setHeight(record.getImageHeight());
                    bean.setSendFailed(record.getSendFailed());
                    bean.setSendFinished(record.getSendFinished());
                    break;

                case "opposite_pic":
                    bean = new PicBean();
                    ((PicBean) bean).setUrl(record.getContent());
                    ((PicBean) bean).setWidth(record.getImageWidth());
                    ((PicBean) bean).setHeight(record.getImageHeight());
                    break;

                case "self_audio":
                    bean = new ChatAudioBean();
                    ((ChatAudioBean) bean).setRead(record.getRead());
                    ((ChatAudioBean) bean).setFilePath(record.getAudioFilePath());
                    ((ChatAudioBean) bean).setDuration(record.getDuration());
                    bean.setSendFinished(record.getSendFinished());
                    bean.setSendFailed(record.getSendFailed());
                    break;

                case "opposite_audio":
                    bean = new ChatAudioBean();
                    ((ChatAudioBean) bean).setRead(record.getRead());
                    ((ChatAudioBean) bean).setFilePath(record.getAudioFilePath());
                    ((ChatAudioBean) bean).setFileUrl(record.getAudioUrl());
                    ((ChatAudioBean) bean).setDuration(record.getDuration());
                    bean.setSendFinished(record.getSendFinished());
                    // An incoming audio counts as finished only once a local file path exists, and
                    // an empty path marks both the bean and the record failed. These record
                    // changes happen in memory only and are not saved here.
                    if (TextUtils.isEmpty(record.getAudioFilePath()))
                    {
                        bean.setSendFailed(true);
                        record.setSendFailed(true);
                        record.setSendFinished(false);
                        bean.setSendFinished(false);
                    } else
                    {
                        bean.setSendFailed(false);
                        record.setSendFailed(false);
                        record.setSendFinished(true);
                        bean.setSendFinished(true);
                    }
                    break;

                case "request_plan":
                    bean = new RequestPlanBean();
                    bean.setSendFailed(record.getSendFailed());
                    bean.setSendFinished(record.getSendFinished());
                    ((RequestPlanBean) bean).setContent(record.getContent());
                    break;

                case "tips":
                    bean = new TipsBean();
                    ((TipsBean) bean).setContent(record.getContent());
                    break;

                // Phone request and time items carry no content; only the tpl, id and time below
                // are set on them.
                case "opposite_request":
                    bean = new RequestBean();
                    break;

                case "opposite_phone":
                    bean = new PhoneBean();
                    ((PhoneBean) bean).setPhone(record.getPhone());
                    break;

                case "opposite_text_phone":
                    bean = new ChatPhoneBean();
                    ((ChatPhoneBean) bean).setPhone(record.getPhone());
                    ((ChatPhoneBean) bean).setContent(record.getContent());
                    break;

                case "unknown_type":
                    bean = new UnknownTypeBean();
                    break;

                case "time":
                    bean = new TimeBean();
                    break;
            }
            // Fields shared by every recognised tpl are set here, including the stored time that
            // checkLastMessageTime later compares with.
            if (bean != null)
            {
                bean.setTpl(tpl);
                bean.setMessageId(record.getMessageId());
                bean.setTime(record.getTime());
                recordList.add(bean);
            }
        }
        // The whole list goes to the adapter, then a scroll to the last item is posted 100 ms
        // later.
        mAdapter.upDataList(recordList);
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                toLastPosition();
            }
        }, 100);

    }

    /**
     * On a new thread, scans the IM contact list and sends a friend request to targetUser unless
     * it is already listed with type "both". The thread reads targetUser when it runs, so a rename
     * made earlier in getChatInfoSuccess is the name used.
     */
    private void doAfterAuthenticated()
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                boolean addOrNot = true;
                List<Contacts> contactsList = InstantMessaging.with().getContactsList();
                for (Contacts contacts : contactsList)
                {
                    // Only a mutual entry counts; a contact with any other type still gets
                    // addFriend.
                    if (targetUser.equals(contacts.getName()) && "both".equals(contacts.getType()))
                    {
                        addOrNot = false;
                        break;
                    }
                }
                if (addOrNot)
                {
                    InstantMessaging.with().addFriend(targetUser);
                }
            }
        }).start();

    }

    /**
     * Scrolls to the adapter's count minus one, which is the newest item.
     */
    private void toLastPosition()
    {
        mRecyclerView.scrollToPosition(mAdapter.getCount() - 1);
    }

    /**
     * Pushes this activity onto AppManager unless it is already there; onPause pops it. On every
     * resume after the first, it reloads the list from the database using the path init chose.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        if (!AppManager.getInstance().contain(ChatActivity.this))
        {
            AppManager.getInstance().pushActivity(ChatActivity.this);
        }
        if (!firstTime)
        {
            if (isXqHelp)
            {
                handleXqHelpRecord();
            } else
            {
                handleRecord();
            }
        }
        firstTime = false;
    }

    /**
     * Typed text gets a fresh UUID as its message id and is sent as a new, non-resend message.
     */
    @Override
    public void onSendMessage(String content)
    {
        String messageId = UUID.randomUUID().toString();
        sendTextMessage(content, messageId, false);
    }

    /**
     * Stops the recorder and sends the file, or cancels instead when the path is empty or the file
     * has zero length. Otherwise it may add a time item, starts the upload under a new id, hides
     * the overlay, appends the bean, stops level polling and saves the record as not yet sent.
     */
    @Override
    public void onSendAudio(ChatAudioBean bean)
    {
        String filePath = InstantMessaging.with().stopRecord();
        if (TextUtils.isEmpty(filePath))
        {
            onCancelAudio();
            return;
        } else
        {
            File file = new File(filePath);
            if (file.length() == 0)
            {
                onCancelAudio();
                return;
            }
        }
        String messageId = UUID.randomUUID().toString();
        long currentTimeMillis = System.currentTimeMillis();
        // This is checked before the bean is appended, so any time item lands above the audio
        // item.
        checkLastMessageTime(currentTimeMillis);
        mPresenter.uploadAudio(filePath, messageId, bean.getDuration(), projectId, currentUser);
        audioLayout.setVisibility(View.GONE);
        bean.setMessageId(messageId);
        bean.setTpl("self_audio");
        bean.setFilePath(filePath);
        // From here recordList refers to the adapter's own list, and the append goes into that
        // list.
        recordList = mAdapter.getDataList();
        recordList.add(bean);
        // Stops the level polling that doStartRecord started.
        refreshHandler.removeMessages(REFRESH_AUDIO_DB);
        refreshList();
        // The time is stored as a decimal string of epoch milliseconds, built with
        // currentTimeMillis + "".
        MessageRecordManager.saveAudioMessage(messageId, false, filePath, bean.getDuration(), targetUser, "", projectId, currentUser, currentTimeMillis + "");
    }

    /**
     * Opens the picture dialog. A photo Uri it returns goes through uploadPic, the same as a
     * picked image.
     */
    @Override
    public void onChoosePic()
    {
        PicDialog picDialog = new PicDialog();
        picDialog.show(getSupportFragmentManager());
        picDialog.setOnTakePhotoListener(new PicDialog.OnTakePhotoListener()
        {
            @Override
            public void onTakePhoto(Uri uri)
            {
                uploadPic(uri);
            }
        });
    }

    /**
     * Shows incoming text only when the content is non-empty and both the sender and the project
     * match this chat. Nothing is saved here.
     */
    @Override
    public void onReceiveText(IMMessage message)
    {
        if (message != null && !TextUtils.isEmpty(message.getContent()) && message.getUser().equals(targetUser) && message.getProjectId().equals(projectId))
        {
            long time = parseTime(message.getTime());
            checkLastMessageTime(time);
            ChatBean chatBean = new ChatBean();
            chatBean.setTpl("opposite_text");
            chatBean.setContent(message.getContent());
            chatBean.setMessageId(message.getMessageId());
            setMessageTimeIfNotEmpty(chatBean, message);
            recordList = mAdapter.getDataList();
            recordList.add(chatBean);
            refreshList();
        }
    }

    /**
     * An empty or null time gives the current time. Otherwise the string must be a decimal long,
     * so "1500" gives 1500 and a non-numeric value makes Long.parseLong throw.
     */
    private long parseTime(String time)
    {
        return TextUtils.isEmpty(time) ? System.currentTimeMillis() : Long.parseLong(time);
    }

    /**
     * Uses the same filter as text, keyed on the amr URL. The bean has a URL but no file path yet,
     * and no record is saved here.
     */
    @Override
    public void onReceiveAudio(IMMessage message)
    {
        if (message != null && !TextUtils.isEmpty(message.getAmr()) && message.getUser().equals(targetUser) && message.getProjectId().equals(projectId))
        {
            long time = parseTime(message.getTime());
            checkLastMessageTime(time);
            ChatAudioBean chatBean = new ChatAudioBean();
            chatBean.setTpl("opposite_audio");
            chatBean.setDuration(message.getDuration());
            chatBean.setMessageId(message.getMessageId());
            chatBean.setFileUrl(message.getAmr());
            setMessageTimeIfNotEmpty(chatBean, message);
            recordList = mAdapter.getDataList();
            recordList.add(chatBean);
            refreshList();
        }
    }

    /**
     * Filters on the original URL. A missing width or height defaults to 720 or 1280; given values
     * are parsed as floats and truncated, so "640.7" gives 640. Unlike text, the time check uses
     * the current time, and the record keeps the raw width and height strings.
     */
    @Override
    public void onReceivePic(IMMessage message)
    {
        if (message != null && !TextUtils.isEmpty(message.getOriginal()) && message.getUser().equals(targetUser) && message.getProjectId().equals(projectId))
        {
            long currentTimeMillis = System.currentTimeMillis();
            checkLastMessageTime(currentTimeMillis);
            PicBean picBean = new PicBean();
            picBean.setTpl("opposite_pic");
            picBean.setUrl(message.getOriginal());
            if (TextUtils.isEmpty(message.getWidth()))
            {
                picBean.setWidth(720);
            } else
            {
                picBean.setWidth((int) Float.parseFloat(message.getWidth()));
            }
            if (TextUtils.isEmpty(message.getHeight()))
            {
                picBean.setHeight(1280);
            } else
            {
                picBean.setHeight((int) Float.parseFloat(message.getHeight()));
            }
            picBean.setMessageId(message.getMessageId());
            setMessageTimeIfNotEmpty(picBean, message);
            recordList = mAdapter.getDataList();
            recordList.add(picBean);
            refreshList();
            MessageRecordManager.savePicMessage(message.getMessageId(), true, message.getWidth(), message.getHeight(), targetUser, message.getOriginal(), projectId, currentUser, currentTimeMillis + "");
        }
    }

    /**
     * Looks for the item whose message id equals the receipt id and marks it finished.
     */
    @Override
    public void onReceiveReceipt(DeliveryReceipt receipt)
    {
        findMessageAndSendFinished(receipt.getId());
    }

    /**
     * Handles a synced text for this project without checking the sender. A message addressed to
     * targetUser is shown as self_text and any other as opposite_text, already finished. It
     * appends to recordList directly.
     */
    @Override
    public void onReceiveSyncText(IMMessage message)
    {
        if (message.getProjectId().equals(projectId))
        {
            long time = parseTime(message.getTime());
            checkLastMessageTime(time);
            ChatBean chatBean = new ChatBean();
            chatBean.setTpl(targetUser.equals(message.getTo()) ? "self_text" : "opposite_text");
            setMessageTimeIfNotEmpty(chatBean, message);
            chatBean.setContent(message.getContent());
            chatBean.setMessageId(message.getMessageId());
            chatBean.setSendFinished(true);
            recordList.add(chatBean);
            refreshList();
        }
    }

    @Override
    public void onReceiveSyncAudio(IMMessage message)
    {

    }

    @Override
    public void onReceiveSyncPic(IMMessage message)
    {

    }

    /**
     * Appends a phone request card with no message id and no time. Its time of 0 makes the next
     * checkLastMessageTime add a time item.
     */
    @Override
    public void onReceiveRequestPhone(IMMessage message)
    {
        // Like text, only a message of this chat's user and project is shown here.
        if (!message.getUser().equals(targetUser) || !message.getProjectId().equals(projectId)) return;
        RequestBean bean = new RequestBean();
        recordList.add(bean);
        refreshList();
    }

    /**
     * Shows the phone number the other side agreed to send, with the message id and time.
     */
    @Override
    public void onReceiveAgreePhone(IMMessage message)
    {
        if (!message.getUser().equals(targetUser) || !message.getProjectId().equals(projectId)) return;
        PhoneBean bean = new PhoneBean();
        bean.setMessageId(message.getMessageId());
        bean.setPhone(message.getPhone());
        setMessageTimeIfNotEmpty(bean, message);
        recordList.add(bean);
        refreshList();
    }

    /**
     * A refusal is shown as a tips item with the fixed refused text and no message id.
     */
    @Override
    public void onReceiveRefusePhone(IMMessage message)
    {
        if (!message.getUser().equals(targetUser) || !message.getProjectId().equals(projectId)) return;
        TipsBean tipsBean = new TipsBean();
        tipsBean.setContent(getString(R.string.phone_request_refused));
        setMessageTimeIfNotEmpty(tipsBean, message);
        recordList.add(tipsBean);
        refreshList();
    }

    /**
     * A plan request from the other side is shown as a phone-and-text card with its phone number
     * and the plan hint text.
     */
    @Override
    public void onReceiveRequestPlan(IMMessage message)
    {
        if (!message.getUser().equals(targetUser) || !message.getProjectId().equals(projectId)) return;
        ChatPhoneBean bean = new ChatPhoneBean();
        bean.setPhone(message.getPhone());
        setMessageTimeIfNotEmpty(bean, message);
        bean.setMessageId(message.getMessageId());
        bean.setContent(getString(R.string.plan_hint));
        recordList.add(bean);
        refreshList();
    }

    /**
     * A send failure reported by the IM layer marks the matching item and its record failed.
     */
    @Override
    public void onSendMessageFailed(IMMessage message)
    {
        findMessageAndSendFailed(message.getMessageId());
    }

    /**
     * Messages of an unknown type are shown as a placeholder item carrying only an id and a time.
     */
    @Override
    public void onReceiveUnknownTypeMessage(IMMessage message)
    {
        if (!message.getUser().equals(targetUser) || !message.getProjectId().equals(projectId)) return;
        UnknownTypeBean bean = new UnknownTypeBean();
        bean.setMessageId(message.getMessageId());
        setMessageTimeIfNotEmpty(bean, message);
        recordList.add(bean);
        refreshList();
    }

    /**
     * Sets the bean's time from the message in epoch milliseconds, or to now when the time is
     * empty; parsing works as in parseTime.
     */
    private void setMessageTimeIfNotEmpty(MessageBean bean, IMMessage message)
    {
        if (TextUtils.isEmpty(message.getTime()))
        {
            bean.setTime(System.currentTimeMillis());
        } else
        {
            bean.setTime(Long.parseLong(message.getTime()));
        }
    }

    /**
     * Saves the record, then sends the text. A new send may add a time item and appends a
     * self_text bean. A resend reuses the message id and leaves the list alone, so the existing
     * bean is updated later by a receipt or failure. Saving before sendMessageWithId lets
     * findMessageAndSendFinished and findMessageAndSendFailed load the record by id.
     */
    private void sendTextMessage(final String content, String messageId, boolean isResend)
    {
        final long currentTimeMillis = System.currentTimeMillis();
        if (!isResend)
        {
            checkLastMessageTime(currentTimeMillis);
        }
        MessageRecordManager.saveTextMessage(false, content, messageId, targetUser, isResend, projectId, currentUser, currentTimeMillis + "");
        Payload payload = new Payload();
        Body body = payload.getBody();
        body.setText(content);
        // The project id travels in the payload vars, and the receive handlers here compare it
        // with projectId.
        payload.getVars().setProject_id(projectId);
        payload.setType("txt");
        InstantMessaging.with().sendMessageWithId(messageId, targetUser, content, payload);
        if (!isResend)
        {
            ChatBean chatBean = new ChatBean();
            chatBean.setTpl("self_text");
            chatBean.setContent(content);
            chatBean.setMessageId(messageId);
            chatBean.setTime(currentTimeMillis);
            recordList = mAdapter.getDataList();
            recordList.add(chatBean);
            refreshList();
        }
    }

    /**
     * Adds a time item before a new message when the list is empty, when the last item's time is
     * 0, or when more than 120 s have passed since it. Example: last item at 1,000,000 ms and new
     * at 1,130,000 ms gives a gap of 130,000, which is over 120,000, so a time item is added; at
     * 1,100,000 none is added.
     */
    private void checkLastMessageTime(long currentTimeMillis)
    {
        if (recordList.size() == 0)
        {
            addTimeItem(currentTimeMillis);
        } else
        {
            MessageBean messageBean = (MessageBean) recordList.get(recordList.size() - 1);
            long time = messageBean.getTime();
            if (time != 0)
            {
                TimeBean timeBean = new TimeBean();
                timeBean.setTime(time);
                if (currentTimeMillis - time > 120 * 1000)
                {
                    addTimeItem(currentTimeMillis);
                }
            } else
            {
                addTimeItem(currentTimeMillis);
            }
        }
    }

    /**
     * Appends a time bean and also stores it as a time record, so a reload rebuilds it in the same
     * place.
     */
    private void addTimeItem(long currentTimeMillis)
    {
        TimeBean timeBean = new TimeBean();
        timeBean.setTime(currentTimeMillis);
        recordList.add(timeBean);
        MessageRecordManager.saveTimeItem(targetUser, currentUser, projectId, currentTimeMillis);
    }

    /**
     * Sends the uploaded audio's amr and mp3 URLs and its duration under the id chosen in
     * onSendAudio or kept by a resend, which the local bean and record already carry.
     */
    private void sendAudioMessage(String messageId, String amrUrl, String mp3Url, String duration)
    {
        Payload payload = new Payload();
        payload.getVars().setProject_id(projectId);
        Body body = payload.getBody();
        body.setAmr(amrUrl);
        body.setMp3(mp3Url);
        body.setDuration(duration);
        payload.setType("audio");
        InstantMessaging.with().sendMessageWithId(messageId, targetUser, "这是一段语音", payload);
    }

    /**
     * Dispatches the screen's button taps by view id.
     */
    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.ll_layout)
        {
            KeyboardUtil.hideKeyboard(ChatActivity.this);

        } else if (id == R.id.tv_call_me)
        {
            // The call-me button sends the same agree_send_phone message as accepting a request
            // card.
            onRequestAgreed(new RequestBean());

        } else if (id == R.id.tv_set_up_shop)
        {
            mPresenter.consultPlan(projectId);

        } else if (id == R.id.tv_not_interested)
        {
            if (!TextUtils.isEmpty(targetUser))
            {
                // Toggles by the button's current text. If it does not show the interest text,
                // meaning not blocked, the request is to block, and the reverse when it does.
                mPresenter.toggleBlackList(targetUser, !interest.getText().toString().equals(getString(R.string.interest)));
            }

        } else if (id == R.id.tool_bar_left)
        {
            onBackPressed();
        }
    }

    /**
     * Unless targetUser is empty, sends the content as a new request_plan message with the phone
     * value stored under "last_user", or an empty string if none is stored.
     */
    private void consultPlan(String content)
    {
        if (!TextUtils.isEmpty(targetUser))
        {
            String phone = (String) SharedPreferencesUtils.getParam(CommonApplication.getInstance(), "last_user", "");
            String messageId = UUID.randomUUID().toString();
            sendRequestPlanMessage(messageId, phone, content, false);
        }
    }

    /**
     * Uses the same save-then-send order as sendTextMessage. A resend skips the time item and the
     * bean append, keeping the original id.
     */
    private void sendRequestPlanMessage(String messageId, String phone, String content, boolean isResend)
    {
        long time = System.currentTimeMillis();
        if (!isResend)
        {
            checkLastMessageTime(time);
        }
        Payload payload = new Payload();
        payload.getVars().setProject_id(projectId);
        payload.setType("request_plan");
        Body body = payload.getBody();
        body.setText(content);
        body.setPhone(phone);
        payload.setBody(body);
        MessageRecordManager.saveRequestPlanMessage(false, content, messageId, targetUser, projectId, currentUser, time + "");
        InstantMessaging.with().sendMessageWithId(messageId, targetUser, content, payload);
        if (!isResend)
        {
            RequestPlanBean bean = new RequestPlanBean();
            bean.setMessageId(messageId);
            bean.setContent(content);
            bean.setTime(time);
            // Appends to recordList directly, unlike sendTextMessage, which first takes the
            // adapter's list.
            recordList.add(bean);
            refreshList();
        }
    }

    /**
     * Scrolls to the last item when the keyboard opens and tells the controller the keyboard
     * state.
     */
    @Override
    public void keyBoardShow(int height)
    {
        mRecyclerView.scrollToPosition(recordList.size() - 1);
        mController.setKeyBoardShowing(true);
    }

    @Override
    public void keyBoardHide(int height)
    {
        mController.setKeyBoardShowing(false);
    }

    /**
     * Unless targetUser is empty, sends the stored phone as agree_send_phone with a fixed body
     * text, then appends a tips item and saves it as a record. The time check runs before the tips
     * bean is appended, so any time item sits above it.
     */
    @Override
    public void onRequestAgreed(RequestBean bean)
    {
        if (!TextUtils.isEmpty(targetUser))
        {
            Payload payload = new Payload();
            payload.getVars().setProject_id(projectId);
            payload.setType("agree_send_phone");
            Body body = payload.getBody();
            String phone = (String) SharedPreferencesUtils.getParam(CommonApplication.getInstance(), "last_user", "");
            body.setPhone(phone);
            payload.setBody(body);
            String messageId = UUID.randomUUID().toString();
            InstantMessaging.with().sendMessageWithId(messageId, targetUser, "对方同意给你发送电话", payload);
            TipsBean tipsBean = new TipsBean();
            long currentTimeMillis = System.currentTimeMillis();
            checkLastMessageTime(currentTimeMillis);
            tipsBean.setTime(currentTimeMillis);
            tipsBean.setContent(getString(R.string.phone_send));
            recordList.add(tipsBean);
            MessageRecordManager.saveTipsMessage(false, getString(R.string.phone_send), messageId, targetUser, projectId, currentUser, currentTimeMillis + "");
            refreshList();
        }
    }

    /**
     * Works like agreeing but sends no phone and does not check for an empty targetUser.
     */
    @Override
    public void onRequestRefused(RequestBean bean)
    {
        Payload payload = new Payload();
        payload.getVars().setProject_id(projectId);
        payload.setType("refuse_send_phone");
        String messageId = UUID.randomUUID().toString();
        InstantMessaging.with().sendMessageWithId(messageId, targetUser, "对方拒绝给你发送电话", payload);
        TipsBean tipsBean = new TipsBean();
        long currentTimeMillis = System.currentTimeMillis();
        checkLastMessageTime(currentTimeMillis);
        tipsBean.setTime(currentTimeMillis);
        tipsBean.setContent(getString(R.string.refuse_request));
        recordList.add(tipsBean);
        MessageRecordManager.saveTipsMessage(false, getString(R.string.refuse_request), messageId, targetUser, projectId, currentUser, currentTimeMillis + "");
        refreshList();
    }

    /**
     * A resend keeps the original message id, so the receipt or failure updates the existing bean
     * and record.
     */
    @Override
    public void onResendTextMessage(ChatBean chatBean)
    {
        sendTextMessage(chatBean.getContent(), chatBean.getMessageId(), true);
    }

    /**
     * Uploads the stored content Uri again under the same id, and uploadPicSuccess sends it once
     * the upload works.
     */
    @Override
    public void onResendPicMessage(PicBean bean)
    {
        mPresenter.uploadPic(bean.getUri(), bean.getMessageId(), bean.getWidth(), bean.getHeight(), projectId, currentUser);
    }

    /**
     * Uploads the recorded file again under the same id, and uploadAudioSuccess sends it once the
     * upload works.
     */
    @Override
    public void onResendAudioMessage(ChatAudioBean bean)
    {
        mPresenter.uploadAudio(bean.getFilePath(), bean.getMessageId(), bean.getDuration(), projectId, currentUser);
    }

    /**
     * The phone is read again from preferences, and the stored content is sent as a resend.
     */
    @Override
    public void onResendRequestPlanMessage(RequestPlanBean bean)
    {
        String phone = (String) SharedPreferencesUtils.getParam(CommonApplication.getInstance(), "last_user", "");
        sendRequestPlanMessage(bean.getMessageId(), phone, bean.getContent(), true);
    }

    /**
     * Plays an incoming audio only once it has a local file. The first play marks the bean read
     * and, when the stored record is found, marks the record read and redraws that item. Playback
     * starts either way.
     */
    @Override
    public void onListenerOppositeRecord(final ChatAudioBean bean, final int position)
    {
        if (!TextUtils.isEmpty(bean.getFilePath()))
        {
            if(!bean.isRead())
            {
                bean.setRead(true);
                // This local list shadows the recordList field inside this block.
                List<ChatRecord> recordList = dao.queryBuilder().where(ChatRecordDao.Properties.MessageId.eq(bean.getMessageId())).list();
               if(recordList!=null && recordList.size()>0)
               {
                   ChatRecord record = recordList.get(0);
                   record.setRead(true);
                   dao.update(record);
                   refreshList(position);
               }
            }
            InstantMessaging.with().listenRecord(bean.getFilePath());
        }
    }

    /**
     * Starts a new download of this message's audio URL under the same id.
     */
    @Override
    public void onReDownloadAudioMessage(ChatAudioBean bean)
    {
        MessageRecordManager.downloadAudio(bean.getFileUrl(), bean.getMessageId(), projectId, currentUser);
    }

    /**
     * Recording starts only when storage and microphone permissions are already granted.
     */
    @Override
    public void onStartRecord()
    {
        checkPermission();
    }

    private void checkPermission()
    {
        RxPermissions rxPermissions = new RxPermissions(ChatActivity.this);
        boolean writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean audioPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        if (writePermission && audioPermission)
        {
            doStartRecord();
        } else
        {
            requestPermission(rxPermissions);
        }
    }

    /**
     * Cancels the record overlay, then asks for both permissions. A grant does not start
     * recording, so the user has to press again; a refusal shows a toast.
     */
    private void requestPermission(RxPermissions rxPermissions)
    {
        onCancelAudio();
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO).subscribe(new Action1<Boolean>()
        {
            @Override
            public void call(Boolean aBoolean)
            {
                if (!aBoolean)
                {
                    ToastUtil.showToast("请去设置中打开录音和存储权限");
                }
            }
        });
    }

    /**
     * Shows the overlay in its ready-to-send state, starts recording, resets the level bar to 0
     * and starts the 100 ms polling loop in refreshHandler.
     */
    private void doStartRecord()
    {
        audioLayout.setVisibility(View.VISIBLE);
        audioText.setEnabled(true);
        audioIcon.setEnabled(true);
        InstantMessaging.with().startRecord();
        audioShadow.setHeight(0);
        refreshHandler.sendEmptyMessage(REFRESH_AUDIO_DB);
    }

    /**
     * Hides the overlay, drops the recording and stops level polling. onSendAudio also calls it
     * for empty recordings, and requestPermission calls it before asking.
     */
    @Override
    public void onCancelAudio()
    {
        audioLayout.setVisibility(View.GONE);
        InstantMessaging.with().cancelRecord();
        refreshHandler.removeMessages(REFRESH_AUDIO_DB);
    }

    /**
     * The enabled views show the normal look, with the text prompting the user to slide up to
     * cancel.
     */
    @Override
    public void onReadyToSend()
    {
        audioText.setEnabled(true);
        audioIcon.setEnabled(true);
        audioText.setText(getString(R.string.up_to_cancel));
    }

    /**
     * The disabled look with the release-to-cancel text marks a release that will cancel the
     * recording.
     */
    @Override
    public void onReadyToCancel()
    {
        audioText.setEnabled(false);
        audioIcon.setEnabled(false);
        audioText.setText(getString(R.string.release_to_cancel));
    }

    /**
     * Request code 2 with RESULT_OK is read as a Matisse result, and only the first picked Uri is
     * used.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == RESULT_OK)
        {
            Uri uri = Matisse.obtainResult(data).get(0);
            uploadPic(uri);
        }
    }

    /**
     * After the upload, sends the URL as text, big, original and thumb, with width and height as
     * strings, under the id created in uploadPic.
     */
    @Override
    public void uploadPicSuccess(String messageId, String url, int width, int height)
    {
        Payload payload = new Payload();
        payload.getVars().setProject_id(projectId);
        Body body = payload.getBody();
        body.setText(url);
        body.setWidth(width + "");
        body.setHeight(height + "");
        body.setBig(url);
        body.setOriginal(url);
        body.setThumb(url);
        payload.setType("image");
        InstantMessaging.with().sendMessageWithId(messageId, targetUser, "这是一张图片", payload);
    }

    /**
     * A failed picture or audio upload marks the message and its record failed.
     */
    @Override
    public void uploadFailed(String messageId)
    {
        findMessageAndSendFailed(messageId);
    }

    @Override
    public void uploadAudioSuccess(String messageId, String amrUrl, String mp3Url, String duration)
    {
        sendAudioMessage(messageId, amrUrl, mp3Url, duration);
    }

    /**
     * A failed audio download marks the audio item failed, the same way as a failed send.
     */
    @Override
    public void downloadAudioFailed(String messageId)
    {
        findMessageAndSendFailed(messageId);
    }

    /**
     * Finds the audio bean by id, starting from the newest item, sets its file path and stores the
     * path on the record. It does not redraw the item or change its flags.
     */
    @Override
    public void downloadAudioSuccess(String filePath, String messageId)
    {
        List<MultiItemBean> dataList = mAdapter.getDataList();
        // Walks from the last item down to index 1.
        for (int i = dataList.size() - 1; i > 0; i--)
        {
            MultiItemBean multiItemBean = dataList.get(i);
            if (multiItemBean instanceof ChatAudioBean)
            {
                ChatAudioBean bean = (ChatAudioBean) multiItemBean;
                if (bean.getMessageId().equals(messageId))
                {
                    bean.setFilePath(filePath);
                    List<ChatRecord> list = dao.queryBuilder().where(ChatRecordDao.Properties.MessageId.eq(messageId)).list();
                    if (list != null && list.size() > 0)
                    {
                        ChatRecord record = list.get(0);
                        record.setAudioFilePath(filePath);
                        dao.update(record);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Searches recordList from the newest item down to index 1 for the id. The match is set
     * finished and not failed with its time reset to now. Its stored record gets the same flags
     * and is saved, but the record's time is not changed. An unknown id changes nothing.
     */
    public void findMessageAndSendFinished(String messageId)
    {
        List<MultiItemBean> dataList = recordList;
        for (int i = dataList.size() - 1; i > 0; i--)
        {
            MultiItemBean multiItemBean = dataList.get(i);
            if (multiItemBean instanceof MessageBean)
            {
                MessageBean messageBean = (MessageBean) multiItemBean;
                if (messageId.equals(messageBean.getMessageId()))
                {
                    messageBean.setTime(System.currentTimeMillis());
                    messageBean.setSendFinished(true);
                    messageBean.setSendFailed(false);
                    ChatRecord record = MessageRecordManager.getUniqeRecord(currentUser, messageId, projectId);

                    record.setSendFinished(true);
                    record.setSendFailed(false);
                    dao.update(record);
                    refreshList(i);
                    break;
                }
            }
        }
    }

    /**
     * Runs the same search over the adapter's list but sets only the failed flag, leaving
     * sendFinished as it was.
     */
    public void findMessageAndSendFailed(String messageId)
    {
        List<MultiItemBean> dataList = mAdapter.getDataList();
        for (int i = dataList.size() - 1; i > 0; i--)
        {
            MultiItemBean multiItemBean = dataList.get(i);
            if (multiItemBean instanceof MessageBean)
            {
                MessageBean messageBean = (MessageBean) multiItemBean;
                if (messageId.equals(messageBean.getMessageId()))
                {
                    messageBean.setSendFailed(true);
                    ChatRecord record = MessageRecordManager.getUniqeRecord(currentUser, messageId, projectId);
                    record.setSendFailed(true);
                    dao.update(record);
                    refreshList(i);
                    break;
                }
            }
        }
    }

    /**
     * Scales the picked image through BitmapUtil with 300 by 300 arguments, inserts it into
     * MediaStore and uses the new content Uri for display, storage and upload. A null uri, or a
     * null result from insertImage, shows and sends nothing.
     */
    private void uploadPic(Uri uri)
    {
        String messageId = UUID.randomUUID().toString();
        if (uri != null)
        {
            Bitmap photoBmp = BitmapUtil.getSmallBitmap(getRealPathFromURI(uri), 300, 300);
            String insertImage = MediaStore.Images.Media.insertImage(getContentResolver(), photoBmp, null, null);
            if (insertImage == null)
            {
                return;
            }
            Uri uri1 = Uri.parse(insertImage);
            long currentTimeMillis = System.currentTimeMillis();
            checkLastMessageTime(currentTimeMillis);
            PicBean picBean = new PicBean();
            picBean.setTpl("self_pic");
            picBean.setUri(uri1);
            picBean.setWidth(photoBmp.getWidth());
            picBean.setHeight(photoBmp.getHeight());
            picBean.setMessageId(messageId);
            recordList.add(picBean);
            refreshList();
            MessageRecordManager.savePicMessage(messageId, false, photoBmp.getWidth() + "", photoBmp.getHeight() + "", targetUser, uri1.toString(), projectId, currentUser, currentTimeMillis + "");
            mPresenter.uploadPic(uri1, messageId, photoBmp.getWidth(), photoBmp.getHeight(), projectId, currentUser);
        }
    }

    /**
     * Resolves a content Uri to a file path through the DATA column. With no cursor, no first row
     * or no such column, it falls back to the Uri's own path.
     */
    public String getRealPathFromURI(Uri contentURI)
    {
        String result;
        Cursor cursor = getContentResolver().query(contentURI, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (cursor == null)
        {
            result = contentURI.getPath();
        } else
        {
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            if (cursor.moveToFirst() && idx >= 0)
            {
                result = cursor.getString(idx);
            } else
            {
                result = contentURI.getPath();
            }
            cursor.close();
        }
        return result;
    }

    /**
     * Posts a redraw of the given index followed by a scroll to the end. Posting runs this work on
     * the main looper whichever thread calls.
     */
    private void refreshList(int position)
    {
        Message msg = Message.obtain();
        msg.what = REFRESH_LIST_LAST_ITEM;
        msg.arg1 = position;
        refreshHandler.sendMessage(msg);

    }

    /**
     * Redraws the last item of recordList; with 5 items that is position 4.
     */
    private void refreshList()
    {
        refreshList(recordList.size()-1);
    }

    /**
     * For the audio bean with this id, copies the stored file path into the bean, marks it
     * finished and not failed, and saves the record as finished. Other item types are skipped, and
     * the search stops at index 1.
     */
    public void refreshListByMessageId(String messageId)
    {
        List<MultiItemBean> dataList = mAdapter.getDataList();
        for (int i = dataList.size() - 1; i > 0; i--)
        {
            MultiItemBean multiItemBean = dataList.get(i);
            if (multiItemBean instanceof ChatAudioBean)
            {
                ChatAudioBean bean = (ChatAudioBean) multiItemBean;
                if (messageId.equals(bean.getMessageId()))
                {
                    ChatRecord record = MessageRecordManager.getUniqeRecord(currentUser, messageId, projectId);
                    bean.setFilePath(record.getAudioFilePath());
                    bean.setSendFailed(false);
                    bean.setSendFinished(true);
                    record.setSendFinished(true);
                    dao.update(record);
                    refreshList(i);
                    break;
                }
            }
        }
    }

    /**
     * Leaves AppManager's stack and stops any playing media; onResume pushes the activity back.
     */
    @Override
    protected void onPause()
    {
        AppManager.getInstance().popActivity(this);
        InstantMessaging.with().stopMedia();
        super.onPause();
    }

    /**
     * Main-looper handler shared by the level poller and the list refreshes. REFRESH_AUDIO_DB
     * keeps posting itself until onSendAudio or onCancelAudio removes it.
     */
    private Handler refreshHandler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case REFRESH_AUDIO_DB:
                    // Scale the recording level to the 62dp indicator height and poll again
                    int i = InstantMessaging.with().getRecordDb();
                    int dp62 = DensityUtil.dp2px(CommonApplication.getInstance(), 62);
                    // For example, a level of 25000 gives 25000 / 50000 of the 62dp height, which
                    // is half.
                    audioShadow.setHeight((int) (i / 50000f * dp62));
                    refreshHandler.sendEmptyMessageDelayed(REFRESH_AUDIO_DB, 100);
                    break;

                case REFRESH_LIST_LAST_ITEM:
                    int arg1 = msg.arg1;
                    // arg1 is the item index that refreshList passed in.
                    mAdapter.refreshSingleItem(arg1);
                    toLastPosition();
                    break;
            }
        }
    };
}
