/*
 * Renders question cards for QuesListFragment in a RecyclerView, one comment_item row per question
 * in a shared list. Each bind fills in the title with a leading icon, the content, time, category
 * names, up to three pictures and a nested floor of replies. Picture taps open PhotoViewActivity
 * once storage permissions are granted. The author name and avatar come from values stored under
 * "phone", "stu_name" and "stu_file" in SpUtils, not from the question. Every position reports its
 * own view type and every holder is marked non-recyclable, so rows are not reused across
 * positions.
 */
package com.ixvoria.jy.adapter.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.livemodule.live.chat.util.DensityUtil;
import com.bumptech.glide.Glide;
import com.ixvoria.jy.R;
import com.ixvoria.jy.bean.my.QuestListBean;
import com.ixvoria.jy.bean.my.SubComments;
import com.ixvoria.jy.layout.my.PhotoViewActivity;
import com.ixvoria.jy.layout.question.QuesListFragment;
import com.ixvoria.jy.view.FloorView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.DateUtil;
import app.util.SpUtils;
import app.ui.popup.PermissionDialog;
import app.ui.popup.SubFloorViewBuilder;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapters extends RecyclerView.Adapter<CommentAdapters.CommentViewHolder> {

    /**
     * Serves as the source of context, activity and resources, and as the lifecycle owner passed
     * to Glide.
     */
    public QuesListFragment fragment;
    /**
     * Held by reference. addQuestions and clearQuestions change this same list.
     */
    public List<QuestListBean.DataBean.QuesBean>questions;
    /**
     * Rebuilt on every bind, so it holds only the adapter created by the most recent bind.
     */
    public CommentItemsAdpater itemsAdapter;
    /**
     * Replaced on every bind with a fresh load of the question icon.
     */
    public Drawable drawable;

    public CommentAdapters(QuesListFragment fragment, List<QuestListBean.DataBean.QuesBean>questions) {
        this.fragment = fragment;
        this.questions = questions;
    }

    /**
     * Empties the list in place but does not notify the RecyclerView. The change appears only
     * after a later refresh, such as the one addQuestions triggers.
     */
    public void clearQuestions(){
        if(questions != null){
            questions.clear();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so RecyclerView never gives a
        // holder built for one position to another.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return questions == null ? 0 : questions.size();
    }


    /**
     * These fields hold the URLs of whichever row was bound last. They are overwritten on every
     * bind.
     */
    public String imageUrl;
    public String secondImageUrl;
    public String thirdImageUrl;
    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        // The holder is kept out of the recycled pool, so state set here is not carried into
        // another question. That state includes disabled photo views and a hidden replies area.
        holder.setIsRecyclable(false);
        QuestListBean.DataBean.QuesBean question = questions.get(position);
        // These values are read again on every bind. Every row therefore shows the same name and
        // avatar.
        final String _phone = SpUtils.getInstance(fragment.getContext()).getString("phone");
        final String _stuname = SpUtils.getInstance(fragment.getContext()).getString("stu_name");
        final String _stufile = SpUtils.getInstance(fragment.getContext()).getString("stu_file");
        final List<String> picUrls = question.getPic_urls();
        // When there are no pictures, the photo strip keeps the visibility the layout gives it.
        if(picUrls != null && picUrls.size()>0){
            holder.photoView.setVisibility(View.VISIBLE);
            // With one picture, the second and third views are disabled, so their click listeners
            // below do not fire.
            if(picUrls.size() == 1){
                holder.photoView2.setEnabled(false);
                holder.photoView3.setEnabled(false);
                if(picUrls.get(0).contains("http")){
                    imageUrl = picUrls.get(0);
                } else{
                    imageUrl = "http://"+picUrls.get(0);
                }
                Glide.with(fragment).load(imageUrl).into(holder.photoView1);
            } else if(picUrls.size() == 2){
                holder.photoView3.setEnabled(false);
                if(picUrls.get(0).contains("http")) {
                    this.imageUrl = picUrls.get(0);
                    this.secondImageUrl = picUrls.get(1);
                }else{
                    this.imageUrl = "http://"+picUrls.get(0);
                    this.secondImageUrl = "http://"+picUrls.get(1);
                }
                Glide.with(fragment).load(imageUrl).into(holder.photoView1);
                Glide.with(fragment).load(secondImageUrl).into(holder.photoView2);
            } else if(picUrls.size() == 3){
                if(picUrls.get(0).contains("http")) {
                    this.imageUrl = picUrls.get(0);
                    this.secondImageUrl = picUrls.get(1);
                    this.thirdImageUrl = picUrls.get(2);
                }else{
                    this.imageUrl = "http://"+picUrls.get(0);
                    this.secondImageUrl = "http://"+picUrls.get(1);
                    this.thirdImageUrl = "http://"+picUrls.get(2);
                }

                Glide.with(fragment).load(imageUrl).into(holder.photoView1);
                Glide.with(fragment).load(secondImageUrl).into(holder.photoView2);
                Glide.with(fragment).load(thirdImageUrl).into(holder.photoView3);
            }
        }

        Glide.with(fragment).load("http://"+_stufile).into(holder.avatarView);
        holder.contentView.setText(question.getContent());
        // Falls back to the stored phone when stu_name is null or empty. TextUtils.isEmpty covers
        // both cases.
        if(TextUtils.isEmpty(_stuname)) {
            holder.userNameView.setText(_phone);
        }else{
            holder.userNameView.setText(_stuname);
        }
        String time = DateUtil.formatDateMinute(question.getAt());
        holder.timeView.setText(time);
        holder.parentNameView.setText(question.getPname());
        holder.qtNameView.setText(question.getQtname());

        // itemsAdapter must be assigned before bindItemsAdapterListener runs, because that method
        // dereferences it.
        itemsAdapter = new CommentItemsAdpater(fragment.getContext());
        bindItemsAdapterListener();
        List<QuestListBean.DataBean.QuesBean.RepsBean>reps = question.getReps();
        // When there are replies, the floor is given this row's replies, position, fragment and
        // builder, and then refreshFloors is called. A null floorView skips this step.
        if(reps != null && reps.size() > 0){
            SubComments comments = new SubComments(reps);
            if(null != holder.floorView){
                holder.floorView.setComments(comments);
                holder.floorView.setPosition(position);
                holder.floorView.setFragment(fragment);
                holder.floorView.setFactory(new SubFloorViewBuilder());
                holder.floorView.refreshFloors();
            }
        } else {
            // With no replies, the whole replies area is hidden.
            holder.repliesView.setVisibility(View.GONE);
        }
        holder.photoView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the viewer needs both read and write storage permission. If either is
                // missing, a PermissionDialog asking for both is shown and nothing opens.
                if((ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                        ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ){

                    Intent in = new Intent(fragment.getActivity(),PhotoViewActivity.class);
                    // Passes the raw picUrls entries, not the prefixed copies. currentPosition 0
                    // marks the tapped picture. The cast requires getPic_urls to return an
                    // ArrayList.
                    in.putStringArrayListExtra("list", (ArrayList<String>) picUrls);
                    in.putExtra("currentPosition",0);
                    in.putExtra("type",1);
                    fragment.getActivity().startActivity(in);
                }else {
                    PermissionDialog permissionDialog = new PermissionDialog("查看图片",fragment.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permissionDialog.show();
                }
            }
        });
        // Same as photoView1, but the viewer opens at index 1.
        holder.photoView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if((ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                        ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ){

                    Intent in = new Intent(fragment.getActivity(),PhotoViewActivity.class);
                    in.putStringArrayListExtra("list", (ArrayList<String>) picUrls);
                    in.putExtra("currentPosition",1);
                    in.putExtra("type",1);
                    fragment.getActivity().startActivity(in);
                }else {
                    PermissionDialog permissionDialog = new PermissionDialog("查看图片",fragment.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permissionDialog.show();
                }
            }
        });
        // Same as photoView1, but the viewer opens at index 2.
        holder.photoView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if((ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                        ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ){

                    Intent in = new Intent(fragment.getActivity(),PhotoViewActivity.class);
                    in.putStringArrayListExtra("list", (ArrayList<String>) picUrls);
                    in.putExtra("currentPosition",2);
                    in.putExtra("type",1);
                    fragment.getActivity().startActivity(in);
                }else {
                    PermissionDialog permissionDialog = new PermissionDialog("查看图片",fragment.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permissionDialog.show();
                }
            }
        });

        // The title gets two leading spaces. The span covers index 0 only, so the first space is
        // drawn as the icon and the second keeps a gap before the text. For example, "Why?"
        // becomes "  Why?" with the icon at index 0.
        String text = "  " + question.getTitle();
        SpannableString span = new SpannableString(text);
        drawable = fragment.getResources().getDrawable(R.mipmap.question);
        // 22 dp is converted to pixels for both sides, so the icon is square.
        int width = DensityUtil.dp2px(fragment.getContext(),22);
        int height =  DensityUtil.dp2px(fragment.getContext(),22);
        drawable.setBounds(0,0,width,height);
        span.setSpan(new VerticalCenterImageSpan(drawable),0,1, 1);
        // Adds 12 px of extra space between lines, with a multiplier of 1.
        holder.titleView.setLineSpacing(12,1);
        holder.titleView.setText(span);
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType here equals the position, as returned by getItemViewType.
        View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.comment_item, parent, false);
        return new CommentViewHolder(view, viewType);
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {

        public TextView contentView;
        public TextView userNameView;
        public TextView timeView;
        public TextView titleView;
        public TextView qtNameView;
        public TextView parentNameView;
        public CircleImageView avatarView;
        public FloorView floorView;
        public View repliesView;
        public ImageView photoView1;
        public ImageView photoView2;
        public ImageView photoView3;
        public LinearLayout photoView;

        public CommentViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            contentView = itemView.findViewById(R.id.content);
            userNameView = itemView.findViewById(R.id.user_name);
            timeView = itemView.findViewById(R.id.time);
            titleView = itemView.findViewById(R.id.title);
            avatarView = itemView.findViewById(R.id.avater_view);
            parentNameView = itemView.findViewById(R.id.parent_name);
            qtNameView = itemView.findViewById(R.id.qt_name);
            floorView = itemView.findViewById(R.id.fv_comments);
            photoView1 = itemView.findViewById(R.id.photo1);
            photoView2 = itemView.findViewById(R.id.photo2);
            photoView3 = itemView.findViewById(R.id.photo3);
            photoView = itemView.findViewById(R.id.photo);
            repliesView = itemView.findViewById(R.id.view);
        }
    }

    /**
     * Appends to the same list object and redraws every row. questions must be non-null here.
     */
    public void addQuestions(List<QuestListBean.DataBean.QuesBean>questions){
        this.questions.addAll(questions);
        this.notifyDataSetChanged();
    }

    /**
     * Registers a listener that takes no action on taps on itemsAdapter's rows.
     */
    public void bindItemsAdapterListener(){
        itemsAdapter.setOnItemClickListener(new CommentItemsAdpater.CommentItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {}
        });
    }

    /**
     * An ImageSpan that centres its drawable on the middle of the text line instead of sitting it
     * on the baseline.
     */
    public class VerticalCenterImageSpan extends ImageSpan{
        public VerticalCenterImageSpan(Drawable drawable) {
            super(drawable);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // The text middle is the average of y+descent and y+ascent, and subtracting half the
            // drawable height centres the icon on it. For example, with y=100, ascent=-40 and
            // descent=10, the middle is (110+60)/2 = 85. With a bounds bottom of 66, transY =
            // 85-33 = 52.
            int transY = ((y + fm.descent + y + fm.ascent) / 2) - b.getBounds().bottom / 2;
            // save and restore keep this translation from affecting later drawing on the canvas.
            canvas.save();
            // The extra 5 px lifts the icon further up; in the example above it is drawn at 47.
            canvas.translate(x,transY-5);
            b.draw(canvas);
            canvas.restore();
        }
    }
}
