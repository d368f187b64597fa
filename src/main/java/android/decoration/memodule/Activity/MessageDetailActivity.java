/*
 * Shows one message's details: onCreate reads the "message_id" extra, then getData posts it to the
 * findMessageDetail port and fills four text views from the returned MessageDetailInfo.
 */
package android.decoration.memodule.Activity;

import android.decoration.R;
import android.decoration.databinding.ActivityMessageDetailBinding;
import android.decoration.memodule.mode.MessageDetailInfo;
import android.decoration.networkutil.NewSimpleCallBack;
import android.decoration.networkutil.Port;
import android.decoration.networkutil.ZNetWorkApi;
import android.decoration.utils.BaseActivity;
import android.os.Bundle;
import android.text.TextUtils;

public class MessageDetailActivity extends BaseActivity {

    private ActivityMessageDetailBinding binding ;

    String message_id ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_message_detail);
        binding = getBinding(R.layout.activity_message_detail);
        onTitleBack(binding.getRoot(),"详情");

        // May be null when the extra is absent, in which case getData sends nothing and the views
        // keep their layout contents.
        message_id = getIntent().getStringExtra("message_id");

        getData();

    }

    MessageDetailInfo info ;
    /**
     * Retries itself on token timeout with no limit, so each timeout issues another identical
     * request.
     */
    private void getData(){
        if (!TextUtils.isEmpty(message_id)){
            ZNetWorkApi.post(Port.findMessageDetail)
                    .params("message_id",message_id)
                    .execute(new NewSimpleCallBack<MessageDetailInfo>() {
                        @Override
                        public void TokenTimeOut() {
                            getData();
                        }

                        @Override
                        public void onSuccess(MessageDetailInfo detailInfo) {
                            if (detailInfo!=null){

                                // Kept in a field so the latest detail outlives the callback.
                                info = detailInfo ;

                                // The order number gets a label and two spaces in front of it; the
                                // time view is filled from the synopsis field.
                                binding.msgDetailOrderTv.setText("订单号:  "+detailInfo.getOrder_sn());
                                binding.msgDetailTitleTv.setText(detailInfo.getService_name());
                                binding.msgAddressTv.setText(detailInfo.getDoor_address());
                                binding.msgDetailTimeTv.setText(detailInfo.getSynopsis());

                            }
                        }
                    });
        }
    }
}
