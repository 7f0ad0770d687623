/*
 * Displays and edits the signed-in user's profile. init starts a background read of the region
 * JSON asset, registers with EventBus and asks the presenter for the profile, which comes back
 * through refreshUI. Each tapped row opens a dialog or another activity. A choice is sent to the
 * server through the presenter and shown in its TextView; choices of gender, age, investment and
 * interest are also written to the single User row in the local database. Avatar images are
 * shrunk, saved to the media store and uploaded by their new Uri, and refreshDb then stores the
 * returned avatar.
 */
package com.quaneno.personal.release.ui;

import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaneno.commonlib.util.ImageUtil;
import com.quaneno.commonlib.util.ToastUtil;
import com.quaneno.personal.R;
import com.quaneno.personal.release.ui.dialog.MultiChoiceDialog;
import com.quaneno.personal.release.ui.dialog.SingleChoiceDialog;
import com.quaneno.personal.release.ui.presenter.PersonalInfoPresenter;
import com.quaneno.personal.release.ui.view.IPersonalInfoView;
import com.quaneno.project.base.ui.BaseProjectActivity;
import com.quaneno.project.bean.FastLoginBean;
import com.quaneno.project.bean.LoginEvent;
import com.quaneno.project.db.DBService;
import com.quaneno.project.db.bean.User;
import com.quaneno.project.db.greendao.UserDao;
import com.quaneno.project.dialog.CityDialog;
import com.quaneno.project.dialog.PicDialog;
import com.quaneno.project.utils.BitmapUtil;
import com.quaneno.project.utils.LoginAndOutUtil;
import com.zhihu.matisse.Matisse;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * 个人主页-个人信息页面
 */

public class PersonalInfoActivity extends BaseProjectActivity<PersonalInfoPresenter> implements IPersonalInfoView, View.OnClickListener {
    /**
     * Request code for the nickname editor; onActivityResult matches it to read the new nickname
     * from the "title" extra.
     */
    private static final int REQUEST_CODE = 1;
    private TextView nickname, sex, age, address, investment, interest;
    private ImageView head;
    /**
     * Created and filled by the background thread started in getJson(). It is assigned only once
     * the asset has been read; until then it is null and the region row does nothing.
     */
    private volatile StringBuilder jsonStringBuilder;


    @Override
    protected int getContentViewId() {
        return R.layout.personal_activity_personal_info;
    }

    @Override
    protected PersonalInfoPresenter initPresenter() {
        return new PersonalInfoPresenter();
    }

    @Override
    protected void initView() {
        sex = (TextView) findViewById(R.id.tv_sex);
        age = (TextView) findViewById(R.id.tv_age);
        nickname = (TextView) findViewById(R.id.tv_nickname);
        address = (TextView) findViewById(R.id.tv_address);
        head = (ImageView) findViewById(R.id.civ_head);
        investment = (TextView) findViewById(R.id.tv_investment);
        interest = (TextView) findViewById(R.id.tv_interest);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.ll_nickname).setOnClickListener(this);
        findViewById(R.id.ll_sex).setOnClickListener(this);
        findViewById(R.id.ll_age).setOnClickListener(this);
        findViewById(R.id.ll_head).setOnClickListener(this);
        findViewById(R.id.tv_logout).setOnClickListener(this);
        findViewById(R.id.ll_investment).setOnClickListener(this);
        findViewById(R.id.ll_interest).setOnClickListener(this);
        findViewById(R.id.ll_region).setOnClickListener(this);
    }

    @Override
    protected void init() {
        // Started first so the asset read overlaps the profile request; until the read finishes,
        // the region row ignores taps.
        getJson("sys_region_c.json");
        // Paired with unregister in onDestroy, so LoginEvent posts reach loginSucceed only while
        // this screen exists.
        EventBus.getDefault().register(this);
        mPresenter.getInfo();
    }

    /**
     * Receives LoginEvent on the main thread and takes no action on it.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void loginSucceed(LoginEvent loginEvent) {

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Branches on the id of the tapped row; a view with an id not listed here falls through
        // with no action.
        if (viewId == R.id.ll_nickname) {
            startActivityForResult(new Intent(this, ModifyNicknameActivity.class), REQUEST_CODE);
        } else if (viewId == R.id.ll_sex) {
            SingleChoiceDialog singleChoiceDialog = SingleChoiceDialog.newInstance(getSexList(), "选择性别", sex.getText().toString());
            singleChoiceDialog.show(getSupportFragmentManager());
            singleChoiceDialog.setOnItemChoiceListener(new SingleChoiceDialog.OnItemChoiceListener() {
                @Override
                public void onItemChoice(DialogFragment dialog, SingleChoiceDialog.SingleChoiceBean itemText, int position) {
                    // Gender is sent as the display text itself, because the beans from getSexList
                    // carry no id.
                    mPresenter.modifySex(itemText.getItemText());//性别修改值提交到服务器
                    sex.setText(itemText.getItemText());
                    // dismissAllowingStateLoss closes the dialog without throwing if the activity
                    // state has already been saved.
                    dialog.dismissAllowingStateLoss();

                    // Mirrors the choice into the locally stored User; unique() returns the one
                    // stored row, and that row must exist because it is dereferenced directly.
                    UserDao userDao = DBService.getDao(User.class);
                    User user = (User) userDao.queryBuilder().unique();
                    user.setGender(itemText.getItemText());
                    userDao.update(user);
                }
            });
        } else if (viewId == R.id.ll_age) {
            SingleChoiceDialog singleChoiceDialog = SingleChoiceDialog.newInstance(getAgeList(), "选择年龄", age.getText().toString());
            singleChoiceDialog.show(getSupportFragmentManager());
            singleChoiceDialog.setOnItemChoiceListener(new SingleChoiceDialog.OnItemChoiceListener() {
                @Override
                public void onItemChoice(DialogFragment dialog, SingleChoiceDialog.SingleChoiceBean itemText, int position) {
                    // Age group is also sent as text, because the beans from getAgeList have no
                    // id.
                    mPresenter.modifyAgeGroup(itemText.getItemText());
                    age.setText(itemText.getItemText());
                    dialog.dismissAllowingStateLoss();

                    // Same local mirror as for gender: the single User row gets the new age group.
                    UserDao userDao = DBService.getDao(User.class);
                    User user = (User) userDao.queryBuilder().unique();
                    user.setAge_group(itemText.getItemText());
                    userDao.update(user);
                }
            });
        } else if (viewId == R.id.ll_head) {
            //先根据Uri取出相片路径，再用BitmapUtil生成压缩后的Bitmap，再将Bitmap存进系统相册，用生成的Uri上传头像
            PicDialog dialog = new PicDialog();
            dialog.show(getSupportFragmentManager());
            dialog.setOnTakePhotoListener(new PicDialog.OnTakePhotoListener() {

                @Override
                public void onTakePhoto(Uri uri) {
                    // Turns the photo Uri into a file path for BitmapUtil, which receives 300 and
                    // 300 as its size arguments.
                    Bitmap photoBmp = BitmapUtil.getSmallBitmap(getRealPathFromURI(uri), 300, 300);
                    // insertImage saves the bitmap to the system media store and returns the new
                    // content Uri as a string, or null if saving failed; on null nothing is
                    // uploaded.
                    String insertImage = MediaStore.Images.Media.insertImage(getContentResolver(), photoBmp, null, null);
                    if (insertImage == null) {
                        return;
                    }
                    uri = Uri.parse(insertImage);
                    mPresenter.uploadHeadIcon(uri);
                }
            });
        } else if (viewId == R.id.tv_logout) {
            // Logs out at once, with no confirmation dialog; the presenter reports back through
            // logoutSuccess.
            mPresenter.logout();
        } else if (viewId == R.id.ll_investment) {
            SingleChoiceDialog dialog = SingleChoiceDialog.newInstance(getInvestmentList(), "投资预算", investment.getText().toString());
            dialog.setOnItemChoiceListener(new SingleChoiceDialog.OnItemChoiceListener() {
                @Override
                public void onItemChoice(DialogFragment dialog, SingleChoiceDialog.SingleChoiceBean item, int position) {
                    investment.setText(item.getItemText());
                    // Unlike gender and age, the server gets the budget bean's id while the screen
                    // and the database keep its text, e.g. "5-10万" is sent as "3".
                    mPresenter.modifyInvestment(item.getId());
                    dialog.dismiss();

                    UserDao userDao = DBService.getDao(User.class);
                    User user = (User) userDao.queryBuilder().unique();
                    user.setInvestments(item.getItemText());
                    userDao.update(user);
                }
            });
            dialog.show(getSupportFragmentManager());
        } else if (viewId == R.id.ll_interest) {
            MultiChoiceDialog dialog = MultiChoiceDialog.newInstance(getInterestList(), getString(R.string.your_interest_title1), interest.getText().toString(), 3);
            dialog.show(getSupportFragmentManager());
            dialog.setOnItemChoiceListener(new MultiChoiceDialog.OnItemChoiceListener() {
                @Override
                public void onItemChoice(DialogFragment dialog, MultiChoiceDialog.MultiChoiceBean item, int position) {
                    // An empty id means nothing was chosen, so a toast asks for a choice and the
                    // dialog stays open.
                    if (TextUtils.isEmpty(item.getId())) {
                        ToastUtil.showToast(getString(R.string.please_choose_interest));
                    } else {
                        // Sends the id string from the dialog's result bean, then shows and stores
                        // its text.
                        mPresenter.modifyInterest(item.getId());
                        interest.setText(item.getItemText());
                        dialog.dismiss();
                        UserDao userDao = DBService.getDao(User.class);
                        User user = (User) userDao.queryBuilder().unique();
                        user.setIndustrys(item.getItemText());
                        userDao.update(user);
                    }

                }
            });
        } else if (viewId == R.id.ll_region) {
            // Taps that arrive before the background asset read has published its text are
            // ignored.
            if (jsonStringBuilder == null) {
                return;
            }
            CityDialog dialog = CityDialog.newInstance(jsonStringBuilder.toString(), -1, -1, address.getText().toString());
            dialog.show(getSupportFragmentManager());
            dialog.setOnConfirmListener(new CityDialog.OnConfirmListener() {
                @Override
                public void onConfirm(DialogFragment dialog, CityDialog.AllCityBean.Province province, CityDialog.AllCityBean.Province.CityBean cityBean) {
                    dialog.dismiss();
                    // Only the city name is shown, and unlike the other choices the region is not
                    // written to the local User row.
                    address.setText(cityBean.name);
                    // The server receives the province and city ids joined by a comma, e.g.
                    // province 3 and city 7 give "3,7".
                    mPresenter.modifyRegion(province.id + "," + cityBean.id);
                }
            });
        }
    }

    /**
     * 获取投资预算列表
     *
     * @return
     */
    private ArrayList<SingleChoiceDialog.SingleChoiceBean> getInvestmentList() {
        // Builds six budget options in which index i gets id i+1, e.g. i = 2 gives "5-10万" with id
        // "3".
        ArrayList<SingleChoiceDialog.SingleChoiceBean> list = new ArrayList<>(6);
        for (int i = 0; i < 6; i++) {
            SingleChoiceDialog.SingleChoiceBean bean = new SingleChoiceDialog.SingleChoiceBean();
            if (i == 0) {
                bean.setItemText("3万以下");
                bean.setId("1");
            } else if (i == 1) {
                bean.setItemText("3-5万");
                bean.setId("2");
            } else if (i == 2) {
                bean.setItemText("5-10万");
                bean.setId("3");
            } else if (i == 3) {
                bean.setItemText("10-20万");
                bean.setId("4");
            } else if (i == 4) {
                bean.setItemText("20-50万");
                bean.setId("5");
            } else if (i == 5) {
                bean.setItemText("50万以上");
                bean.setId("6");
            }
            list.add(bean);
        }

        return list;
    }

    /**
     * 获取性别列表
     *
     * @return 列表
     */
    private ArrayList<SingleChoiceDialog.SingleChoiceBean> getSexList() {
        // Two text-only options; the gender handler submits the chosen text itself.
        ArrayList<SingleChoiceDialog.SingleChoiceBean> list = new ArrayList<>(2);
        SingleChoiceDialog.SingleChoiceBean man = new SingleChoiceDialog.SingleChoiceBean();
        man.setItemText("男");
        SingleChoiceDialog.SingleChoiceBean woman = new SingleChoiceDialog.SingleChoiceBean();
        woman.setItemText("女");
        list.add(man);
        list.add(woman);
        return list;
    }

    /**
     * 获取年龄列表
     *
     * @return 列表
     */
    private ArrayList<SingleChoiceDialog.SingleChoiceBean> getAgeList() {
        ArrayList<SingleChoiceDialog.SingleChoiceBean> list = new ArrayList<>(5);
        // Four text-only options; the age handler submits the chosen text itself.
        for (int i = 0; i < 4; i++) {
            SingleChoiceDialog.SingleChoiceBean bean = new SingleChoiceDialog.SingleChoiceBean();
            if (i == 0) {
                bean.setItemText("90后");
            } else if (i == 1) {
                bean.setItemText("80后");
            } else if (i == 2) {
                bean.setItemText("70后");
            } else if (i == 3) {
                bean.setItemText("其他");
            }
            list.add(bean);
        }
        return list;
    }

    private ArrayList<MultiChoiceDialog.MultiChoiceBean> getInterestList() {
        ArrayList<MultiChoiceDialog.MultiChoiceBean> list = new ArrayList<>(10);
        // Ten options whose labels come from string resources; each index has a fixed id, and the
        // ids are not consecutive, e.g. index 1 carries "16".
        for (int i = 0; i < 10; i++) {
            MultiChoiceDialog.MultiChoiceBean bean = new MultiChoiceDialog.MultiChoiceBean();
            if (i == 0) {
                bean.setItemText(getString(R.string.tsms));
                bean.setId("1");
            } else if (i == 1) {
                bean.setItemText(getString(R.string.clyp));
                bean.setId("16");
            } else if (i == 2) {
                bean.setItemText(getString(R.string.fzxb));
                bean.setId("23");
            } else if (i == 3) {
                bean.setItemText(getString(R.string.etmy));
                bean.setId("31");
            } else if (i == 4) {
                bean.setItemText(getString(R.string.jnhb));
                bean.setId("39");
            } else if (i == 5) {
                bean.setItemText(getString(R.string.jzjc));
                bean.setId("47");
            } else if (i == 6) {
                bean.setItemText(getString(R.string.shfw));
                bean.setId("53");
            } else if (i == 7) {
                bean.setItemText(getString(R.string.lpsp));
                bean.setId("61");
            } else if (i == 8) {
                bean.setItemText(getString(R.string.jypx));
                bean.setId("73");
            } else if (i == 9) {
                bean.setItemText(getString(R.string.mrys));
                bean.setId("82");
            }
            list.add(bean);
        }
        return list;
    }

    @Override
    public void refreshUI(FastLoginBean data) {
        nickname.setText(data.getNickname());
        sex.setText(data.getGender());
        age.setText(data.getAge_group());
        address.setText(data.getRegion());
        investment.setText(data.getInvestments());
        interest.setText(data.getIndustrys());
        // An empty avatar shows the default head drawable; otherwise the URL goes to ImageUtil
        // along with that same drawable.
        if (!TextUtils.isEmpty(data.getAvatar())) {
            ImageUtil.showRoundImage(this, R.drawable.head, data.getAvatar(), head);
        } else {
            head.setImageResource(R.drawable.head);
        }
    }

    @Override
    public void logoutSuccess() {
        // Clears the local login state first, then leaves the screen.
        LoginAndOutUtil.logout();
        onBackPressed();
    }

    @Override
    public void refreshDb(FastLoginBean data, Uri uri) {
        // Called after an avatar upload: it stores the returned avatar in the local User row and
        // shows the local Uri that was uploaded rather than loading the new avatar.
        UserDao userDao = DBService.getDao(User.class);
        User user = (User) userDao.queryBuilder().unique();
        user.setAvatar(data.getAvatar());
        userDao.update(user);
        ImageUtil.showImage(this, uri, head);
    }

    @Override
    public void modifyInfoSuccess() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read only when the result is RESULT_OK, so a cancelled editor leaves the
        // nickname unchanged.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            String title = data.getStringExtra("title");
            nickname.setText(title);
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // Request code 2 carries a Matisse picker result; only the first selected Uri is used,
            // and it takes the same shrink, save and upload path as a taken photo.
            Uri uri = Matisse.obtainResult(data).get(0);
            //根据返回的Uri取出图片的绝对路径，并且生成合适大小的Bitmap，然后将Bitmap存进系统相册
            Bitmap photoBmp = BitmapUtil.getSmallBitmap(getRealPathFromURI(uri), 300, 300);
            String insertImage = MediaStore.Images.Media.insertImage(getContentResolver(), photoBmp, null, null);
            if (insertImage == null) {
                return;
            }
            //生成修改后的图的Uri
            uri = Uri.parse(insertImage);
            //使用修改后的uri上传网络并显示。注意：此时从相册选择图片时压缩过的
            mPresenter.uploadHeadIcon(uri);
        }

    }

    /**
     * 根据Uri获取文件路径
     *
     * @param contentURI 传入的uri
     * @return 返回绝对路径
     */
    public String getRealPathFromURI(Uri contentURI) {
        String result;
        // Asks the resolver for the DATA column, which holds the file path of a media store image.
        Cursor cursor = getContentResolver().query(contentURI, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        // With no cursor, or with no first row or no DATA column, the result falls back to the
        // Uri's own path.
        if (cursor == null) {
            result = contentURI.getPath();
        } else {
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            if (cursor.moveToFirst() && idx >= 0) {
                result = cursor.getString(idx);
            } else {
                result = contentURI.getPath();
            }
            // The cursor is closed on both branches that obtained one.
            cursor.close();
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // A retry repeats the profile request after the base class has done its own handling.
        mPresenter.getInfo();
    }

    /**
     * Reads the named asset on a new thread and publishes its full text to jsonStringBuilder when
     * done; each call starts another thread.
     */
    public void getJson(final String fileName) {
        new Thread(new Runnable() {//在子线程读取assets中的省市数据
            @Override
            public void run() {
                StringBuilder builder = new StringBuilder();
                BufferedReader bf = null;
                try {
                    AssetManager assetManager = getAssets();
                    bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
                    String line;
                    while ((line = bf.readLine()) != null) {
                        // Lines are appended without separators, so line breaks are dropped, which
                        // JSON text does not need.
                        builder.append(line);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (bf != null) {
                        try {
                            bf.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Published after the reader is closed whether or not reading failed, so an
                // IOException leaves whatever text had been read up to that point.
                jsonStringBuilder = builder;
            }
        }).start();

    }
}
