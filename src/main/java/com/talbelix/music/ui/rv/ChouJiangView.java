/*
 * Binds the prize-wheel card of the list. On each bind it fetches the gift list, fills the
 * RotatePan with each gift's label and bitmap, and wires the spin button, the history link and the
 * ticket-purchase dialog. A spin goes through clickCJ, which asks the server for a gift id, finds
 * that gift's index in the shared gifts field and rotates the LuckPanLayout to it. When the
 * animation ends, the won gift's label decides whether the user sees a toast, nothing, or the
 * address flow in showAddAdressDialog. The activity passed to setActivity supplies the fallback
 * bitmap, toasts and the purchase result.
 */
package com.talbelix.music.ui.rv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.choujiang.ChouJiangJLActivity;
import com.talbelix.music.data.bean.ChouJiang;
import com.talbelix.music.data.bean.Gift;
import com.talbelix.music.data.net.request.RequestBean;
import com.talbelix.music.pay.BuyActivity;
import com.talbelix.music.ui.toast.ToastManage;
import com.talbelix.music.ui.view.AddAdressDialog;
import com.talbelix.music.ui.view.HintThreeDialog;
import com.talbelix.music.ui.view.HintTwoDialog;
import com.talredor.simpleview.luckpan.LuckPanLayout;
import com.talredor.simpleview.luckpan.RotatePan;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class ChouJiangView extends ItemViewBinder<ChouJiang,ChouJiangView.ViewHoler> {
    /**
     * Must be set through setActivity before a gift without a bitmap is bound, a coin prize is
     * shown or the buy dialog is confirmed, since all three use it directly.
     */
    Activity activity;
    /**
     * Gift list from the latest successful fetch, shared with clickCJ; its order defines wheel
     * positions, so sector i of the wheel is gifts.get(i).
     */
    List<Gift> gifts;
    public void setActivity(Activity activity) {
        this.activity=activity;
    }
    /**
     * Counts how many times onBindViewHolder has run. Every bind fetches the gift list again.
     */
    int  time;
    @Override
    protected ViewHoler onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_chou_jiang, parent, false);
        ViewHoler holder = new ViewHoler(root);
        return holder;
    }



    /**
     * Decodes a drawable resource at the density it is stored for: openRawResource fills value
     * with the resource's density, and using that as inTargetDensity keeps BitmapFactory from
     * rescaling a density-qualified resource for the screen. Used for gifts that come without
     * their own bitmap.
     */
    public static Bitmap getBitmap(Context context, int vectorDrawableId) {
         BitmapFactory.Options options=new BitmapFactory.Options();
        TypedValue value = new TypedValue();
        context.getResources().openRawResource(vectorDrawableId, value);
        options.inTargetDensity=value.density;
        options.inScaled=true;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),vectorDrawableId,options);
        return bitmap;
    }

    @Override
    protected void onBindViewHolder(ViewHoler holder, ChouJiang item) {
        // Every bind fills the wheel and wires the listeners of the holder it is given.
        time++;
        // The result is delivered on the main thread because both the success and error handlers
        // change views.
        Module.getIns().getOtherAction().getGiftList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<List<Gift>>() {
                    @Override
                    public void success(List<Gift> gifts) throws Exception {
                        ChouJiangView.this.gifts=gifts;
                        // Labels and images are built as parallel lists in gift order, so sector i
                        // shows gift i; the white-circle fallback keeps both lists the same length
                        // when a gift has no bitmap.
                        List<String> strings=new ArrayList<>();
                        List<Bitmap> integers=new ArrayList<>();
                        for (int i=0;i<gifts.size();i++){
                            strings.add(gifts.get(i).getJn1());
                            if(gifts.get(i).getBitmap()!=null){
                                integers.add(gifts.get(i).getBitmap());
                            }else {
                                integers.add(getBitmap(activity,R.drawable.white_circle_shape));
                            }
                        }
                        holder.rotatePan.setImages(integers);
                        holder.rotatePan.setStr(strings.toArray(new String[strings.size()]));
                        // The spin listener is installed only here, after gifts has been stored,
                        // so clickCJ can index gifts; a failed fetch installs no spin listener in
                        // this bind.
                        holder.ivGo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                clickCJ(holder);
                            }
                        });

                        // The position given here is a wheel index and is looked up in the list
                        // passed to this success call, the order the sectors were filled in.
                        holder.luckpanLayout.setAnimationEndListener(new LuckPanLayout.AnimationEndListener() {
                            @Override
                            public void endAnimation(int position) {
                                // Item 0, the user header, is rebound after the spin ends.
                                getAdapter().notifyItemChanged(0);
                                // Enables the start button again once the wheel has stopped, so
                                // the next spin can begin.
                                holder.luckpanLayout.setStartBtnEnable(true);
                                // The won gift is classified by label prefix: 音币 shows a toast
                                // with the label, 谢谢参与 gives no feedback, and any other label
                                // opens the address flow with that label.
                                if(gifts.get(position).getJn1().startsWith("音币")){
                                    ToastManage.getInstance().showToast(activity,"恭喜抽中："+gifts.get(position).getJn1());
                                }else if(gifts.get(position).getJn1().startsWith("谢谢参与")){

                                }else{
                                    showAddAdressDialog(holder.itemView.getContext(),gifts.get(position).getJn1());
                                }
                            }
                        });
                    }
                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        // On failure the wheel keeps its previous content; the history and buy
                        // links below are still wired because they are set outside this
                        // subscription.
                        ToastManage.getInstance().showToast(holder.itemView.getContext(),"获取抽奖数据失败");
                    }
                });
        // History opens ChouJiangJLActivity from the view's own context, so it does not need the
        // activity field.
        holder.tvChoujiangHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(holder.tvChoujiangHistory.getContext(), ChouJiangJLActivity.class);
                holder.tvChoujiangHistory.getContext().startActivity(intent);
            }
        });
        holder.tvBuyChoujiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HintThreeDialog hintThreeDialog=new HintThreeDialog(holder.itemView.getContext(),true,null);
                hintThreeDialog.setDialog("一张抽奖券5元","请输入购买张数", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty entry keeps the dialog open with a prompt; the input type set
                        // below limits the field to digits.
                        if(TextUtils.isEmpty(hintThreeDialog.getEtContent().toString().trim())){
                            ToastManage.getInstance().showToast(holder.tvChoujiangHistory.getContext(),"请输入购买张数");
                            return;
                        }
                        hintThreeDialog.dismiss();
                        Intent intent=new Intent(holder.tvChoujiangHistory.getContext(),BuyActivity.class);
                        RequestBean requestBean=new RequestBean();
                        // The price is 5 per ticket: entering 3 gives a total of 15.0, and the
                        // same count, 3, goes into the extras.
                        requestBean.setTotalAmount(Double.valueOf(hintThreeDialog.getEtContent().toString().trim())*5);
                        requestBean.setOrderType(3);
                        requestBean.setSubject("购买抽奖券");
                        requestBean.setBody("购买抽奖券");
                        RequestBean.Extras extras=new RequestBean.Extras();
                        extras.setBangIDs("0");
                        extras.setMusicID("0");
                        extras.setChoujiangquanCount(Integer.valueOf(hintThreeDialog.getEtContent().toString().trim()));
                        requestBean.setExtras(extras);
                        // BuyActivity receives the whole RequestBean under "DATA" and the total
                        // again under "money".
                        intent.putExtra("DATA",requestBean);
                        intent.putExtra("money",requestBean.getTotalAmount());
                        // Request code 8 sends the purchase result to the host activity's
                        // onActivityResult, not to this binder.
                        activity.startActivityForResult(intent,8);
                    }
                });
                hintThreeDialog.getEtView().setInputType(InputType.TYPE_CLASS_NUMBER);
                hintThreeDialog.show();
            }
        });
    }
    /**
     * 显示填写地址弹窗
     * @param context
     */
    private void showAddAdressDialog(Context context,String content){
        // A confirm dialog comes first; its button dismisses it before opening the address form,
        // so the two are not shown together.
        HintTwoDialog hintDeleteDialog=new HintTwoDialog(context,false,null);
        hintDeleteDialog.setDialog("提示","恭喜您抽中实物奖品，点击确定填写收货信息", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hintDeleteDialog.dismiss();
                AddAdressDialog addAdressDialog=new AddAdressDialog(context,true,null);
                addAdressDialog.setDialog(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The prize label and the three address fields are joined into one string
                        // for addCJLog, e.g. label X gives
                        // "X&收货人：<name>；手机号码：<phone>；收货地址：<address>".
                        Module.getIns().getPrimaryUserAction().addCJLog(content+"&收货人："+addAdressDialog.getEtName()+"；手机号码："+addAdressDialog.getEtPhone()+"；收货地址："+addAdressDialog.getEtAddress())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new MyObserver<String>() {
                                    @Override
                                    public void complete() {
                                        // The form closes on completion and on error alike, each
                                        // with its own toast.
                                        addAdressDialog.dismiss();
                                        ToastManage.getInstance().showToast(context,"提交收货地址成功");
                                    }
                                    @Override
                                    public void error(ErrorHintException e) throws Exception {
                                        addAdressDialog.dismiss();
                                        ToastManage.getInstance().showToast(context,"提交地址失败");
                                    }
                                });
                    }
                });
                addAdressDialog.show();
            }
        });
        hintDeleteDialog.show();
    }
    private void clickCJ(ViewHoler holder) {
        // The server picks the outcome and returns a gift id; the wheel only animates to it.
        Module.getIns().getPrimaryUserAction().getCJResult()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<String>() {
                    @Override
                    public void success(String s) throws Exception {
                        // User info is refreshed after a successful draw with both result and
                        // error ignored, so the spin starts without waiting for it.
                        Module.getIns().getPrimaryUserAction().refreshMyUserInfo()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Object>() {
                                    @Override
                                    public void accept(Object o) {
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable t) {
                                    }
                                });
                        // Maps the returned id to its index in gifts: with ids [a, b, c] and s =
                        // "b" the wheel goes to 1, while an id not in the list leaves position 0,
                        // the first sector.
                        int positon=0;
                        for (int i=0;i<gifts.size();i++){
                            if(gifts.get(i).getId().equals(s)){
                                positon=i;
                                break;
                            }
                        }
                        holder.luckpanLayout.rotate(positon,100);
                    }
                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        // Code 604 carries a server message that is shown as is; any other error
                        // shows the generic failure text.
                        if(e.getCode()==604){
                            ToastManage.getInstance().showToast(holder.itemView.getContext(),e.getErrorText());
                        }else{
                            ToastManage.getInstance().showToast(holder.itemView.getContext(),"获取抽奖资格失败");
                        }
                    }
                });
    }

    /**
     * Holds the card's views, looked up once when the view is inflated and reused on every bind.
     */
    public static class ViewHoler extends RecyclerView.ViewHolder {

        private ImageView ivIcon;
        private TextView tvChoujiangHistory;
        private TextView tvBuyChoujiang;
        private ImageView ivGo;
        private LuckPanLayout luckpanLayout;
        private RotatePan rotatePan;

        public ViewHoler(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvChoujiangHistory = itemView.findViewById(R.id.tv_choujiang_history);
            tvBuyChoujiang = itemView.findViewById(R.id.tv_buy_choujiang);
            ivGo = itemView.findViewById(R.id.iv_go);
            luckpanLayout = itemView.findViewById(R.id.luckpan_layout);
            rotatePan=itemView.findViewById(R.id.rotatePan) ;

        }
    }
}
