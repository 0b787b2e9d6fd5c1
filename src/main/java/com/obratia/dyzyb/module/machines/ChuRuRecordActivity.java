/*
 * Shows stock in/out records as one pager page per goods tab fetched from the server. initView
 * posts a title_list request with type "2". Its callback sets the message text from the first
 * ListDes entry, inflates one tab button per ListTitle entry into lltLab, and then calls
 * initFragView. Buttons, common ids and fragments sit in parallel lists that share an index, and
 * that index is also stored in each button's tag. This keeps tab clicks and page swipes in step on
 * which button is highlighted and which page is current.
 */
package com.obratia.dyzyb.module.machines;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.protobuf.InvalidProtocolBufferException;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.base.BaseActivity;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.proto.Mystock;
import com.obratia.dyzyb.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class ChuRuRecordActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.lltBack)
    LinearLayout lltBack;


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.lltLab)
    LinearLayout lltLab;
    Unbinder unbinder;
    /**
     * Points to the most recently inflated tab button, because each pass of the loop overwrites
     * it; the complete set lives in buttonList.
     */
    Button button;

    /**
     * Index i of commonIdList, buttonList and fragmentList all describe the same tab.
     */
    List<String> commonIdList = new ArrayList<>();
    List<Button> buttonList = new ArrayList<>();
    private List<ChuRuRecordFragment> fragmentList = new ArrayList<ChuRuRecordFragment>();
    /**
     * Shared by every tab button. It highlights the clicked button, resets all the others, and
     * moves the pager to the index held in the clicked button's tag; for example, tag 2 shows the
     * third fragment.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            for (View view : buttonList) {
                if (view == v) {
                    v.setBackgroundResource(R.mipmap.bg_4_82);
                    // The tag was stored as a boxed Integer, so this cast gets back the tab's
                    // index.
                    viewPager.setCurrentItem((int) v.getTag());
                } else {
                    view.setBackgroundResource(R.mipmap.bg_zd_hint);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allwo_record);
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(this, Color.parseColor("#ffffff"), true);
        tvTitle.setText(" 出入库记录");

        initView();
        initListener();

    }

    private void initView() {
        //获取标题栏
        Mystock.title_list.Builder builder = Mystock.title_list.newBuilder();
        builder.setType("2");
        NetworkManager.INSTANCE.post("index.php/mobile/Mystock/title_list", builder.build().toByteArray(), new OnRequestCallBack() {
            @Override
            public void onOk(byte[] bytes) throws InvalidProtocolBufferException {
                Mystock.title_list titleList = Mystock.title_list.parseFrom(bytes);
                List<Mystock.goods> goodsList = titleList.getListDesList();
                List<Mystock.goods> listTitleList = titleList.getListTitleList();
                Log.e("ljjresult", titleList.toString());

                // Only the first ListDes entry is shown; any further entries are ignored here.
                tv_message.setText(goodsList.get(0).getGoodsSerial());
                Log.e("ljjgoodsList", goodsList.get(0).getGoodsSerial());

                int i=0;

                for (Mystock.goods goods : listTitleList) {
                    View view = View.inflate(ChuRuRecordActivity.this, R.layout.item_zhandan, null);
                    button = view.findViewById(R.id.button);

                    // The tag equals the tab's position, which matches the index of the fragment
                    // that initFragView later creates from the same commonIdList order.
                    button.setTag(i);
                    buttonList.add(button);
                    commonIdList.add(goods.getGoodsCommonid());

                    // Full width and 40dp high, with weight 1 inside lltLab.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            dp2px(mContext, 40), 1);
                    view.setLayoutParams(params);
                    button.setText(goods.getGoodsSerial());
                    button.setOnClickListener(clickListener);
                    lltLab.addView(view);

                    i++;


                }
                // The first tab is highlighted to match the pager's starting item, 0.
                buttonList.get(0).setBackgroundResource(R.mipmap.bg_4_82);
                // Called only after the loop, so one fragment is created for each common id and
                // the fragment count equals the button count.
                initFragView();
            }

            @Override
            public void onError(int code, String err) {
                showToast(err);
            }
        });

    }

    protected void initFragView() {
        for (String commonId:commonIdList){
            fragmentList.add(ChuRuRecordFragment.NewInstance(commonId));
        }
        // Keeps up to four pages on each side of the current one alive, so moving among a few tabs
        // does not rebuild their fragments' views.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // No page titles are needed, because the tabs are drawn by the inflated buttons.
                return null;
            }
        });
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Bounded by fragmentList's size, which equals buttonList's size because both are
                // built from the same title list.
                for (int i = 0; i < fragmentList.size(); i++) {
                    buttonList.get(i).setBackgroundResource(R.mipmap.bg_zd_hint);
                }
                buttonList.get(position).setBackgroundResource(R.mipmap.bg_4_82);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initListener() {
        lltBack.setOnClickListener((view -> finish()));
    }
}
