/*
 * Builds the reply rows under a question from the nested_floor layout, which holds a content area
 * and an empty area; each method shows only one of them. buildSubFloorView fills the content area
 * from one RepsBean. Teacher replies get their own tag icon and a three-column image grid that
 * opens PhotoViewActivity, and their avatar is hidden. Other replies show the stored student's
 * avatar and name. In both cases the body text is prefixed with a 20 dp icon drawn by
 * CenteredImageSpan. createEmptyView and createPlaceholderView show the empty area instead, and
 * differ only in whether empty_head is hidden.
 */
package app.ui.popup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.livemodule.live.chat.util.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvoria.jy.R;
import com.ixvoria.jy.adapter.mine.MyImageAdapter;
import com.ixvoria.jy.bean.my.QuestListBean;
import com.ixvoria.jy.layout.my.PhotoViewActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.DateUtil;
import app.util.SpUtils;

import java.util.ArrayList;

public class SubFloorViewBuilder {
    /**
     * Holds the tag icon for the row being built. It is overwritten on every buildSubFloorView
     * call, so its value only refers to the row built most recently.
     */
    public Drawable drawable;

    public View buildSubFloorView(QuestListBean.DataBean.QuesBean.RepsBean item, final ViewGroup parent){
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the XML root's layout_ attributes are not applied until
        // the caller adds the view somewhere.
        View nestedFloor = inflater.inflate(R.layout.nested_floor, null);
        RelativeLayout rl_content =  nestedFloor.findViewById(R.id.rl_content);
        RelativeLayout rl_empty =  nestedFloor.findViewById(R.id.rl_empty);
        rl_content.setVisibility(View.VISIBLE);
        rl_empty.setVisibility(View.GONE);
        TextView tvTime = nestedFloor.findViewById(R.id.tv_time);
        TextView tvName = nestedFloor.findViewById(R.id.name);
        TextView tvBody = nestedFloor.findViewById(R.id.floor_body);
        TextView type = nestedFloor.findViewById(R.id.type);
        CircleImageView head= nestedFloor.findViewById(R.id.head);
        RecyclerView rv=nestedFloor.findViewById(R.id.floor_images);
        String s="buildSubFloor: "+item.getPic_urls()+"=="+item.getContent();
        tvTime.setText(DateUtil.formatDateMinute(item.getUpd_at()));
        // Only 1 is treated as a teacher reply; every other value takes the student branch.
        int atype = item.getAtype();//1 老师  2其他
        String thead = item.getThead();
        // The span set below replaces the first of the two leading spaces with the icon, which
        // leaves one space between the icon and the text.
        String bodyStr="  "+item.getContent();
        SpannableString spanStr = new SpannableString(bodyStr);
        if (atype==1){//老师
            head.setVisibility(View.GONE);
            type.setText("问题回复");
            tvName.setText("");
            if (!TextUtils.isEmpty(thead)){
            com.bumptech.glide.Glide.with(parent.getContext()).load("http://"+thead).into(head);
            }
            drawable = parent.getContext().getResources().getDrawable(R.mipmap.tag_m);
            // The grid is set up only when pic_urls is not null; an empty list still gets an
            // adapter, just with no items.
            if (item.getPic_urls()!=null){
                rv.setLayoutManager(new GridLayoutManager(parent.getContext(),3));
                MyImageAdapter adapter=new MyImageAdapter(1,item.getPic_urls());
                rv.setAdapter(adapter);
                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int i) {
                        if (view.getId()==R.id.imageView){
                            Intent intent=new Intent(parent.getContext(), PhotoViewActivity.class);
                            // PhotoViewActivity receives the full URL list, the tapped index i as
                            // currentPosition, and type 2.
                            intent.putStringArrayListExtra("list", (ArrayList) item.getPic_urls());
                            intent.putExtra("currentPosition",i);
                            intent.putExtra("type",2);
                            parent.getContext().startActivity(intent);
                        }
                    }
                });
            }
        }else {
            type.setText("");
            head.setVisibility(View.VISIBLE);
            // This branch shows the locally stored student's name and avatar rather than anything
            // from item. An empty stu_name falls back to the stored phone.
            String stuName = SpUtils.getInstance(parent.getContext()).getString("stu_name");
            String phone = SpUtils.getInstance(parent.getContext()).getString("phone");
            String stu_file=SpUtils.getInstance(parent.getContext()).getString("stu_file");
            if (!TextUtils.isEmpty(stu_file)){
                com.bumptech.glide.Glide.with(parent.getContext()).load("http://"+stu_file).into(head);
            }
             //自己
            if (TextUtils.isEmpty(stuName)){
                tvName.setText(phone);
            }else {
                tvName.setText(stuName);
            }
            drawable = parent.getContext().getResources().getDrawable(R.mipmap.tag_q);

        }
        //指定图片的宽度和高度
        int width = DensityUtil.dp2px(parent.getContext(), 20);
        int height= DensityUtil.dp2px(parent.getContext(), 20);
        // Bounds must be set before drawing, because they become the drawn size and
        // CenteredImageSpan reads their bottom to centre the icon.
        drawable.setBounds(0,0, width,height);
        ImageSpan imageSpan=new CenteredImageSpan(drawable);//这个是自定义处理图片的类，下面有说明
        spanStr.setSpan(imageSpan,0,1,1);
        tvBody.setLineSpacing(12f,1f);
        tvBody.setText(spanStr);
        return nestedFloor;
    }

    public View createEmptyView(final ViewGroup parent){
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View nestedFloor = inflater.inflate(R.layout.nested_floor, null);
        RelativeLayout rl_content =  nestedFloor.findViewById(R.id.rl_content);
        RelativeLayout rl_empty =  nestedFloor.findViewById(R.id.rl_empty);
        rl_content.setVisibility(View.GONE);
        rl_empty.setVisibility(View.VISIBLE);
        TextView empty =  nestedFloor.findViewById(R.id.empty);
        View empty_head = nestedFloor.findViewById(R.id.empty_head);
        // Unlike createPlaceholderView, this variant also hides empty_head.
        empty_head.setVisibility(View.GONE);
        return nestedFloor;
    }

    public View createPlaceholderView(final ViewGroup parent){
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View nestedFloor = inflater.inflate(R.layout.nested_floor, null);
        RelativeLayout rl_content =  nestedFloor.findViewById(R.id.rl_content);
        RelativeLayout rl_empty =  nestedFloor.findViewById(R.id.rl_empty);
        rl_content.setVisibility(View.GONE);
        rl_empty.setVisibility(View.VISIBLE);
        return nestedFloor;
    }
     /**
      * An ImageSpan that centres its drawable on the vertical middle of the text line, instead of
      * resting it on the baseline.
      */
     public class CenteredImageSpan extends ImageSpan {


        public CenteredImageSpan(Drawable b) {
            super(b);
        }
        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                         int top, int y, int bottom, @NonNull Paint paint) {
            //获取需要显示的drawable
            Drawable drawable =getDrawable();
            Paint.FontMetricsInt fm =paint.getFontMetricsInt();
            //计算图片相对文本垂直居中的位置
            int transY = (y + fm.descent+ y + fm.ascent)/2 -  drawable.getBounds().bottom/2;
            canvas.save();
            //这里是把图片画到文字上面，和文字叠在一起
            canvas.translate(x, transY-3);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

}
