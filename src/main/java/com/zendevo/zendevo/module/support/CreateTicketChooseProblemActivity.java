/*
 * First step of the ticket flow: it shows a fixed list of problem categories. On a tap it stores
 * the tapped label under Constant.CREATE_TICKET_PROBLEM in the application cache, then opens
 * CreateTicketChooseCameraActivity with request code 1. The cached label later becomes the mail
 * topic on the email screen. When the camera screen returns with any result this screen finishes,
 * so the whole flow closes together.
 */
package com.zendevo.zendevo.module.support;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.constant.Constant;
import com.ivyiot.IvySmart.R;

import java.util.ArrayList;

import adapter.ChannelTypeAdapter;

public class CreateTicketChooseProblemActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.navigate_title)
    TextView navigate_title;

    @BindView(R.id.lv_problem)
    ListView lv_problem;

    private ArrayList<String> problemArrayList;

    private ChannelTypeAdapter adapter;

    @Override
    public void create() {
        setContentView(R.layout.create_ticket_choose_problem);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initControl() {
        navigate_title.setText(R.string.create_ticket);
        // Six labels in a fixed order. The tapped position indexes straight into this list, so the
        // adapter must show them in this same order.
        problemArrayList = new ArrayList<String>(6);
        problemArrayList.add(getResources().getString(R.string.create_ticket_problem_play));
        problemArrayList.add(getResources().getString(R.string.create_ticket_problem_playback));
        problemArrayList.add(getResources().getString(R.string.create_ticket_problem_purchase));
        problemArrayList.add(getResources().getString(R.string.create_ticket_problem_configurations));
        problemArrayList.add(getResources().getString(R.string.create_ticket_problem_suggestions));
        problemArrayList.add(getResources().getString(R.string.human_detect_introduce_human_other));

        adapter = new ChannelTypeAdapter(this, problemArrayList);
        lv_problem.setAdapter(adapter);

        lv_problem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the row in the adapter before navigating, then caches the localized label
                // text rather than an index. For example, tapping position 2 stores the purchase
                // label string.
                adapter.setSelectedItem(position);
                ZendevoApplication.getInstance().putCache(Constant.CREATE_TICKET_PROBLEM, problemArrayList.get(position));
                Intent intent = new Intent(CreateTicketChooseProblemActivity.this,
                        CreateTicketChooseCameraActivity.class);
                // onActivityResult checks only this request code; the result code is ignored.
                startActivityForResult(intent, 1);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            finish();
        }
    }

    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;

            default:
                break;
        }
    }
}
