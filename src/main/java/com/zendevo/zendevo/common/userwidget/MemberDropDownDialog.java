/*
 * Shows members by email in a list dialog and lets the user mark one row with a check image before
 * confirming. The adapter keeps a map from position to checked state, which the item click handler
 * resets and rewrites. The dialog keeps the last clicked position in selectedIndex. Pressing the
 * confirm text dismisses the dialog. It then reports that position to the listener, but only when
 * a row was clicked and a listener was given.
 */
package com.zendevo.zendevo.common.userwidget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zendevo.zendevo.entity.Member;
import com.ivyiot.IvySmart.R;

import java.util.HashMap;
import java.util.List;

public class MemberDropDownDialog extends Dialog{
    private View contentView;

    /**
     * -1 means no row has been clicked yet; confirm then dismisses without calling the listener.
     */
    private int selectedIndex = -1;
    public MemberDropDownDialog(Context context, List<Member> members, final OnMemberSelectedListener listener) {
        super(context, R.style.wifi_dialog);
        contentView = View.inflate(context, R.layout.member_drop_down_list, null);
        ListView dropDownList = (ListView) contentView.findViewById(R.id.drop_down_list);
        final MemberAdapter adapter = new MemberAdapter(context, members);
        dropDownList.setAdapter(adapter);
        dropDownList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //获取选中项
                selectedIndex = position;
                // initCheckedStates has just set every entry to false, so the check below reads
                // false for the clicked row and marks it true. Clicking the same row again leaves
                // it checked.
                adapter.initCheckedStates();
                /*
                 * 单选处理：先把所有项重置为未选中，再切换此次点击项的状态，
                 * 保证同时只有一项被选中
                 */
                if (adapter.getCheckedStates().get(position)) { //选中
                    adapter.getCheckedStates().put(position, false);
                } else {    //未选中
                    adapter.getCheckedStates().put(position, true);
                }
                // Redraws the visible rows so that getView moves the check image to the newly
                // marked row.
                adapter.notifyDataSetChanged();
            }

        });
        TextView confirmTextView = (TextView) contentView.findViewById(R.id.tv_check_ok);
        confirmTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, and also when nothing was
                // selected.
                MemberDropDownDialog.this.dismiss();
                if(listener != null){
                    if(-1 == selectedIndex){
                        return;
                    }
                    listener.onMemberSelected(selectedIndex);
                }
            }
        });
        this.setContentView(contentView);
    }

    private class MemberAdapter extends BaseAdapter{
        private LayoutInflater inflater;
        //用于记录每一项的选中状态，并保证只可选一个
        private HashMap<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();
        private List<Member> members;
        public MemberAdapter(Context context, List<Member> members){
            this.inflater = LayoutInflater.from(context);
            this.members = members;
            // Filling the map here lets getView unbox checkedStates.get(position) for each row;
            // with a null member list the map stays empty.
            initCheckedStates();
        }
        /**
         * 初始化
         */
        private void initCheckedStates(){
            if(members == null){
                return;
            }
            for(int i=0;i<members.size();i++){
                //默认设置为未选
                checkedStates.put(i, false);
            }
        }

        public HashMap<Integer, Boolean> getCheckedStates(){
            return checkedStates;
        }

        @Override
        public int getCount() {
            return members.size();
        }

        @Override
        public Object getItem(int position) {
            return members.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position, the same value onItemClick receives.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MemberViewHolder holder = null;
            // A recycled row is reused through its tagged holder instead of inflating and looking
            // up views again.
            if(convertView == null){
                holder = new MemberViewHolder();
                convertView = inflater.inflate(R.layout.member_drop_down_item, null);
                holder.text = (TextView) convertView.findViewById(R.id.drop_down_text);
                holder.checkedImage = (ImageView)convertView.findViewById(R.id.drop_down_checked_image);
                convertView.setTag(holder);
            }else{
                holder = (MemberViewHolder) convertView.getTag();
            }

            Member member = members.get(position);
            // A null member leaves whatever text the recycled row last showed.
            if(member != null){
                holder.text.setText(member.getEmail());
            }
            if(checkedStates.get(position)){
                holder.checkedImage.setVisibility(View.VISIBLE);
            }else{
                // INVISIBLE rather than GONE keeps the image's space, so the text does not shift
                // when the check moves to another row.
                holder.checkedImage.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }

        class MemberViewHolder{
            TextView text;
            ImageView checkedImage;
        }
    }

    public interface  OnMemberSelectedListener{
        /**
         * position indexes the members list passed to the dialog's constructor.
         */
        public void onMemberSelected(int position);
    }
}
