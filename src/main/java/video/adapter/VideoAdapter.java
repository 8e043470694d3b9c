/*
 * Binds a list of HuodeVideoInfo items to rows of video_item, showing the title, the duration in
 * whole minutes, the watched percentage, an optional nickname and a title colour that marks the
 * selected video. The placeholder image depends on displayType, and rows are reused through
 * VideoItemHolder.
 */
package video.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bokecc.vod.data.HuodeVideoInfo;
import com.ixvoria.jy.R;

import java.util.List;

/**
 * 视频 Adapter
 */
@SuppressLint("SetTextI18n")
public class VideoAdapter extends BaseAdapter {

    private Context context;
    private List<HuodeVideoInfo> videos;
    private LayoutInflater inflater;

    private int displayType;

    public VideoAdapter(Context context, List<HuodeVideoInfo> videos,int displayType) {
        this.context = context;
        this.videos = videos;
        this.displayType = displayType;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        VideoItemHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the layout parameters of the root are dropped; the
            // lines view is hidden once here and stays hidden in recycled rows.
            convertView = inflater.inflate(R.layout.video_item, null);
            holder = new VideoItemHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.nickname = (TextView) convertView.findViewById(R.id.nickname);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.progress = (TextView) convertView.findViewById(R.id.progress);
            holder.duration = (TextView) convertView.findViewById(R.id.duration);
            convertView.findViewById(R.id.lines).setVisibility(View.GONE);

            convertView.setTag(holder);
        } else {
            holder = (VideoItemHolder) convertView.getTag();
        }

        // A displayType of 2 selects the circle placeholder, and any other value selects the small
        // one.
        if (displayType == 2){
            holder.image.setImageResource(R.drawable.default_circle_3);
        }else {
            holder.image.setImageResource(R.drawable.default_small);
        }


        HuodeVideoInfo mVideo = videos.get(position);
        if (mVideo != null){
            holder.title.setText(mVideo.getVideoTitle());

            String videotime = mVideo.getVideoTime();
            if (!TextUtils.isEmpty(videotime)){
                // The value is parsed as seconds, and integer division drops the remainder, so
                // "150" gives 2 minutes; a non-numeric string makes Integer.valueOf throw
                // NumberFormatException. When the value is empty, duration is left unchanged.
                int time = Integer.valueOf(videotime);
                int mTime = time / 60;
                holder.duration.setText("时长：" + mTime + "分钟");
            }

 
            // Empty, "0" and "NaN" all show 0%; any other value must be an integer string, so "45"
            // shows 已看45%.
            if (!TextUtils.isEmpty(mVideo.getStrTimes()) && !mVideo.getStrTimes().equals("0") && !mVideo.getStrTimes().equals("NaN")){

                int percentage = Integer.valueOf(mVideo.getStrTimes());
                holder.progress.setText("已看" + percentage + "%");
            }else {
                holder.progress.setText("已看0%");
            }


            // Visibility is set in both branches so a recycled row does not keep the nickname
            // state of another video.
            if (TextUtils.isEmpty(mVideo.getNickname())){
                holder.nickname.setVisibility(View.GONE);
            }else {
                holder.nickname.setVisibility(View.VISIBLE);
                holder.nickname.setText(mVideo.getNickname());
            }


            // Both branches set the colour, so a row recycled from a selected video is reset.
            if (mVideo.isSelected()){
                holder.title.setTextColor(context.getResources().getColor(R.color.D4));
            }else {
                holder.title.setTextColor(context.getResources().getColor(R.color.black));
            }

        }

        return convertView;
    }

    public class VideoItemHolder{
        ImageView image;
        TextView nickname;
        TextView title;
        TextView progress;
        TextView duration;
    }
}
