/*
 * Drives a RecyclerView of Aria download entities: single files use view type 1 and groups use
 * type 2. Taps become create, resume, stop and cancel calls on the Aria download API. positionMap
 * maps each entity's key (a file's URL or a group's hash) to its index in data, and updateEntity
 * and replaceEntity find rows only through it. So it must be rebuilt whenever data changes length
 * or order. Full binds run bindHolder, while payload binds redraw progress only through
 * updateProgress. editMode, allSelected and selectedEntities hold the multi-select state that the
 * caller's select-all box, count label and bottom bar reflect.
 */
package com.example.aria_jiandan.mutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadGroupEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.arialyy.aria.core.wrapper.ITaskWrapper;
import com.arialyy.aria.util.CommonUtil;
import com.example.aria_jiandan.Base.adapter.AbsHolder;
import com.example.aria_jiandan.Base.adapter.AbsRVAdapter;
import com.example.aria_jiandan.R;
import com.ixvoria.jy.view.HorizontalProgressBarWithNumber;
import com.ixvoria.jy.view.SubStateLinearLayout;

import app.aria.download.util.EntityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 下载列表适配器
 */
public class DownloadAdapter extends AbsRVAdapter<AbsEntity,
    DownloadAdapter.DownloadHolder> {
  /**
   * Hidden by removeSelected once no rows remain.
   */
  public final RelativeLayout bottomLayout;

  //保存正在下载的条目位置集合
  public Map<String, Integer> positionMap = new ConcurrentHashMap<>();
  /**
   * editMode shows each row's checkbox, and allSelected forces every bound checkbox on. Both take
   * effect only on the next bind, which their setters trigger through notifyDataSetChanged.
   */
  public boolean editMode,allSelected;
  /**
   * Rows the user has checked. removeSelected drops them from data and cancels their tasks, and
   * the checkbox listener compares its size with data.size() to drive the select-all box.
   */
  public List<AbsEntity>selectedEntities = new ArrayList<>();
  public final CheckBox selectAllBox;
  public final TextView selectAllText;
  public final TextView selectedCountView;


  /**
   * Indexes the starting data by key. If two entities share a key, the map keeps the index of the
   * later one.
   */
  public DownloadAdapter(Context context, List<AbsEntity> data, RecyclerView recyclerView,
                         TextView selectedCountView, CheckBox selectAllBox, TextView selectAllText
      , RelativeLayout bottomLayout) {
    super(context, data);
    this.selectedCountView = selectedCountView;
    this.selectAllBox = selectAllBox;
    this.selectAllText = selectAllText;
    this.bottomLayout = bottomLayout;
    int count = 0;
    for (AbsEntity entity : data) {
      //保存条目位置
      positionMap.put(getEntityKey(entity), count);
      count++;
    }

  }

  /**
   * Types 1 and 2 come from getItemViewType. Any other type, which is -1 for an unknown entity,
   * falls back to a platform two-line layout.
   */
  @Override public int getLayoutResource(int viewType) {
    if (viewType == 1) {
      return R.layout.item_simple_download;
    } else if (viewType == 2) {
      return R.layout.item_group_download;
    } else {
      return android.R.layout.simple_list_item_2;
    }
  }

  /**
   * Returns null for any type other than 1 or 2, so data is expected to hold only DownloadEntity
   * or DownloadGroupEntity items. GroupHolder has the same fields, because it extends
   * DownloadHolder.
   */
  @Override public DownloadHolder createViewHolder(View itemView, int viewType) {
    DownloadHolder holder = null;
    if (viewType == 1) {
      holder = new DownloadHolder(itemView);
    } else if (viewType == 2) {
      holder = new GroupHolder(itemView);
    }
    return holder;
  }

  @Override public void bindViewHolder(DownloadHolder holder, int position, AbsEntity entity) {
    bindHolder(holder, entity);
  }

  @Override public void bindViewHolderWithPayloads(DownloadHolder holder, int position,
      AbsEntity entity, List<Object> payloads) {
    // Only the first payload is used; replaceEntity supplies it as the new entity. The entity
    // argument taken from data is not read here, and payloads must not be empty.
    updateProgress(holder, (AbsEntity) payloads.get(0));
  }

  /**
   * 绑定整个条目的数据；只需更新进度时使用updateProgress
   */
  @SuppressLint("SetTextI18n")
  public final void bindHolder(DownloadHolder holder, AbsEntity item) {
    // A fresh click listener is built on each bind, so a recycled holder acts on the entity it
    // shows now, with the state that entity had at bind time.
    ItemClickListener clickListener = new ItemClickListener(item);
    String fileName;
    // Anything that is not a DownloadEntity is cast to DownloadGroupEntity, and the group's alias
    // is shown as its name.
    if (isDownloadEntity(item)) {
      DownloadEntity entity = (DownloadEntity) item;
      fileName = entity.getFileName();
    } else {
      DownloadGroupEntity entity = (DownloadGroupEntity) item;
      fileName=entity.getAlias();
    }
    long size = item.getFileSize();
    long current = item.getCurrentProgress();
    // Integer percent from bytes, for example 512 of 2048 gives 25. A size of 0 gives 0, so
    // nothing divides by zero. current * 100 is computed as a long before the cast.
    int progress = size == 0 ? 0 : (int) (current * 100 / size);
    int color = android.R.color.holo_green_light;
    String stateStr = "";
    // Binding has side effects. STATE_OTHER and STATE_FAIL create the task, so each rebind of such
    // a row repeats the call. A stopped or waiting row waits for a tap to resume.
    switch (item.getState()) {
      case IEntity.STATE_OTHER:
      case IEntity.STATE_FAIL:
        createTask(item);
        stateStr = "开始";
        break;
      case IEntity.STATE_COMPLETE:
        // The setProgress(progress) call after the switch replaces this value with the
        // byte-derived percent.
        holder.progressBar.setProgress(100);
        stateStr = "完成";
        break;
      case IEntity.STATE_STOP:
      case IEntity.STATE_WAIT:
        color = android.R.color.holo_blue_light;
        stateStr = "恢复";
        break;
      case IEntity.STATE_RUNNING:
      case IEntity.STATE_PRE:
      case IEntity.STATE_POST_PRE:
        color = android.R.color.holo_red_light;
        stateStr = "暂停";
        break;
    }

    // States the switch does not list, such as cancel, keep an empty label and the green default
    // color.
    holder.actionButton.setText(stateStr);
    holder.actionButton.setTextColor(getColorValue( color));
    holder.progressBar.setProgress(progress);
    // The percent text is read back from the bar. The 100% check further down compares against
    // this exact text.
    holder.percentView.setText(holder.progressBar.getProgress()+"%");

    holder.fileSize.setText(CommonUtil.formatFileSize(size));
    holder.nameView.setText(fileName);
    holder.speedView.setText(item.getConvertSpeed());
    // The old listener is detached first, so the setChecked calls below do not fire it for a
    // recycled row and alter selectedEntities.
    holder.checkBox.setOnCheckedChangeListener(null);
    // The checked state comes from allSelected alone; selectedEntities is not read here.
    if (allSelected){
      holder.checkBox.setChecked(true);
      holder.checkBox.setBackground(context.getResources().getDrawable(R.drawable.gou));
    }
    else {
      holder.checkBox.setChecked(false);
      holder.checkBox.setBackground(context.getResources().getDrawable(R.drawable.moren));
    }

    if (editMode)
    {
      holder.checkBox.setVisibility(View.VISIBLE);
    }
    else {
      holder.checkBox.setVisibility(View.GONE);
    }
    // Delete removes the row captured at bind time, renumbers positionMap and redraws. Only then
    // does it cancel the Aria task.
    holder.deleteView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
          data.remove(item);
          rebuildPositionMap();
          notifyDataSetChanged();
          cancelTask(item);
        }
    });

    holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked){
          holder.checkBox.setBackground(context.getResources().getDrawable(R.drawable.gou));
          selectedEntities.add(item);
          // When every row is checked, the select-all box turns on and its label changes. The
          // count label is updated on each check.
          if (selectedEntities.size()==data.size())
          {
            selectAllBox.setChecked(true);
            selectAllText.setText("取消");
            selectAllBox.setBackground(context.getResources().getDrawable(R.drawable.gou));
          }
          selectedCountView.setText("共"+selectedEntities.size()+"个");


        }else {
          // On uncheck the item is removed. The select-all box is cleared and its label reset
          // unless the two sizes still match, and the count label is refreshed either way.
          if (selectedEntities!=null)
          {
            selectedEntities.remove(item);
            if (selectedEntities.size()==data.size())
            {
              selectAllBox.setChecked(true);
              selectAllBox.setBackground(context.getResources().getDrawable(R.drawable.gou));

            }else {
              selectAllBox.setChecked(false);
              selectAllText.setText("全选");
              selectAllBox.setBackground(context.getResources().getDrawable(R.drawable.moren));
            }
            selectedCountView.setText("共"+selectedEntities.size()+"个");


          }
          holder.checkBox.setBackground(context.getResources().getDrawable(R.drawable.moren));

        }

      }
    });
    // Each bind of a row showing 100% starts its own timer. The interval equals the duration, so
    // onTick has nothing to do. onFinish lists the screen's tasks again: on the downloading list the
    // unfinished ones only, which drops completed rows.
    if (holder.percentView.getText().equals("100%")){
      //3秒后用未完成的任务刷新列表
     new CountDownTimer(3000,3000) {
       @Override public void onTick(long l) {

       }

       @Override public void onFinish() {
         // getContext() must be a MultiDownloadActivity, or this cast throws.
         List<? extends AbsEntity>normalTasks=((MultiDownloadActivity) getContext()).listed();
         if (null != data){
           data.clear();
           if (null != data && null != normalTasks) {
             data.addAll(normalTasks);
           }
         }
         else {
           data.addAll(normalTasks);
         }
         // Renumbering is needed because the refreshed list can differ from the old one in both
         // order and length.
         rebuildPositionMap();

         notifyDataSetChanged();

       }
     }.start();

    }


    // Taps are handled through clickLayout; this class sets no listener on actionButton.
    holder.clickLayout.setOnClickListener(clickListener);
  }

  public final boolean isDownloadEntity(AbsEntity item) {
    return item instanceof DownloadEntity;
  }


  /**
   * 根据任务类型创建任务
   */
  public final void createTask(AbsEntity absEntity) {
    // D_HTTP and M3U8_VOD both load by key, DG_HTTP rebuilds the group from its URL list, and
    // D_FTP is FTP. Any other type creates nothing.
    switch (absEntity.getTaskType()) {
      case ITaskWrapper.D_HTTP:
        Aria.download(getContext()).load(absEntity.getKey()).create();
        break;
      case ITaskWrapper.M3U8_VOD:
        Aria.download(getContext()).load(absEntity.getKey()).create();
        break;
      case ITaskWrapper.DG_HTTP:
        Aria.download(getContext()).loadGroup(((DownloadGroupEntity) absEntity).getUrls()).create();
        break;
      case ITaskWrapper.D_FTP:
        Aria.download(getContext()).loadFtp(absEntity.getKey()).create();
        break;

    }
  }

  /**
   * 根据任务类型恢复任务
   */
  public final void resumeTask(AbsEntity absEntity) {
    // Resume looks tasks up by id, not key. D_FTP_DIR is an FTP directory, and other types are
    // ignored.
    switch (absEntity.getTaskType()) {
      case ITaskWrapper.D_HTTP:
        Aria.download(getContext()).load(absEntity.getId()).resume(true);
        break;
      case ITaskWrapper.M3U8_VOD:
        Aria.download(getContext()).load(absEntity.getId()).resume(true);
        break;
      case ITaskWrapper.DG_HTTP:
        Aria.download(getContext()).loadGroup(absEntity.getId()).resume(true);
        break;
      case ITaskWrapper.D_FTP:
        Aria.download(getContext()).loadFtp(absEntity.getId()).resume(true);
        break;
      case ITaskWrapper.D_FTP_DIR:
        Aria.download(getContext()).loadFtpDir(absEntity.getId()).resume(true);
        break;
    }
  }

  /**
   * 停止任务
   */
  public final void stopTask(AbsEntity absEntity) {
    // Entities that fail EntityUtil.isValid are skipped. createTask and resumeTask have no such
    // check.
    if (!EntityUtil.isValid(absEntity)) {
      return;
    }

    // Stops the task by id, using the same loader for each type as resumeTask.
    switch (absEntity.getTaskType()) {
      case ITaskWrapper.D_HTTP:
        Aria.download(getContext()).load(absEntity.getId()).stop();
        break;
      case ITaskWrapper.M3U8_VOD:
        Aria.download(getContext()).load(absEntity.getId()).stop();
        break;
      case ITaskWrapper.DG_HTTP:
        Aria.download(getContext()).loadGroup(absEntity.getId()).stop();
        break;
      case ITaskWrapper.D_FTP:
        Aria.download(getContext()).loadFtp(absEntity.getId()).stop();
        break;
      case ITaskWrapper.D_FTP_DIR:
        Aria.download(getContext()).loadFtpDir(absEntity.getId()).stop();
        break;
    }
  }


  /**
   * 根据key查找条目位置，找不到时返回-1
   */
  public final synchronized int findPosition(String key) {
    // Scans the keys in turn instead of calling get directly. It returns -1 when the key is
    // absent, and a null key never matches because equals is called on the stored key.
    int position = -1;

    for (String k : positionMap.keySet()) {
      if (k.equals(key)) {
        position = positionMap.get(k);
        break;
      }
    }
    return position;
  }

  /**
   * 更新最新条目的进度\速度
   *
   * @param downloadEntity 条目实体
   */
  public synchronized void updateEntity( AbsEntity downloadEntity) {
    // STATE_CANCEL removes the row and renumbers every key, because later rows shift up. For
    // example, removing index 1 of 4 moves the old index 3 to 2.
    if (downloadEntity.getState() == IEntity.STATE_CANCEL) {
      data.remove(downloadEntity);
      positionMap.clear();
      int position = 0;
      for (AbsEntity entity : data) {
        positionMap.put(getEntityKey(entity), position);
        position++;
      }
      notifyDataSetChanged();
      return;
    }

    // Any state other than cancel replaces the row in place. The -1 and size checks cover an
    // entity that is not listed and a map that indexes past the end of data.
    String key = getEntityKey(downloadEntity);
    int position = findPosition(key);
    if (position == -1 || position >= data.size()) {
      return;
    }
    data.set(position, downloadEntity);
    notifyItemChanged(position);
  }

  /**
   * Same lookup as updateEntity, but it uses getKey() instead of getEntityKey. It passes the
   * entity as a payload, so the bind goes through bindViewHolderWithPayloads and only progress,
   * speed and size are redrawn.
   */
  public synchronized void replaceEntity( AbsEntity downloadEntity) {
    int position = findPosition(downloadEntity.getKey());
    if (position == -1 || position >= data.size()) {
      return;
    }
    data.set(position, downloadEntity);

    notifyItemChanged(position, downloadEntity);
  }

  /**
   * 获取实体key
   */
  public final String getEntityKey(AbsEntity entity) {
    // Files are keyed by URL and groups by hash; any other entity type gets an empty key.
    // positionMap, findPosition and updateEntity all rely on these keys.
    String key = "";
    if (entity instanceof DownloadEntity) {
      DownloadEntity downloadEntity = (DownloadEntity) entity;
      key = downloadEntity.getUrl();
    } else if (entity instanceof DownloadGroupEntity) {
      DownloadGroupEntity downloadGroupEntity = (DownloadGroupEntity) entity;
      key = downloadGroupEntity.getGroupHash();
    }
    return key;
  }

  /**
   * -1 for any other entity type, and getLayoutResource and createViewHolder treat that as a
   * fallback.
   */
  @Override public int getItemViewType(int position) {
    AbsEntity entity = data.get(position);
    int type = -1;
    if (entity instanceof DownloadEntity) {
      type = 1;
    } else if (entity instanceof DownloadGroupEntity) {
      type = 2;
    }
    return type;
  }

  /**
   * Keeps the entity that was bound at the time. A tap therefore switches on that entity's state
   * when the row was last bound, not on a later update.
   */
  public class ItemClickListener implements View.OnClickListener {
    public AbsEntity entity;

    public ItemClickListener(AbsEntity entity) {
      super();
      this.entity = entity;
    }

    @Override public void onClick(View v) {
      // STATE_RUNNING stops the task and STATE_COMPLETE reloads the screen's list. The remaining
      // listed states create or resume the task (a negative id goes to createTask, otherwise
      // resumed by id).
      switch (entity.getState()) {
        case IEntity.STATE_OTHER:
        case IEntity.STATE_FAIL:
        case IEntity.STATE_STOP:
        case IEntity.STATE_WAIT:
        case IEntity.STATE_PRE:
        case IEntity.STATE_POST_PRE:
          if(entity.getId()<0)
            createTask(entity);
          else resumeTask(entity);
          break;
        case IEntity.STATE_RUNNING:
          stopTask(entity);
          break;
        case IEntity.STATE_COMPLETE:
          //用未完成的任务刷新列表
          List<? extends AbsEntity>normalTasks=((MultiDownloadActivity) getContext()).listed();
          Aria.download(this).getAllCompleteTask();

          if (null != data){
            data.clear();
            if (null != data && null != normalTasks) {
              data.addAll(normalTasks);
            }
          }
          else {
            data.addAll(normalTasks);
          }
          rebuildPositionMap();

          notifyDataSetChanged();
          break;
      }
    }
  }

  /**
   * Resources.getSystem() holds only framework resources, so color must be an android.R.color id.
   */
  public final int getColorValue(int color){
    Resources cResources = Resources.getSystem();
    int color1 = cResources.getColor(color);
    return color1;
  }

  /**
   * 全部恢复
   */
  public void resumeAll() {
    // Resumes every listed entity whatever its state, following resumeTask's rules for each type.
    for (AbsEntity entity : data) {
      resumeTask(entity);
    }
  }

  /**
   * 全部停止
   */
  public void stopAll() {
    // Stops every listed entity; stopTask skips any that fail the validity check.
    for (AbsEntity entity : data) {
      stopTask(entity);
    }
  }

  /**
   * Redraws every row so that the checkboxes take the new value.
   */
  public void setAllSelected(boolean allSelected) {
    this.allSelected = allSelected;
    notifyDataSetChanged();
  }
  /**
   * Removes the checked rows, renumbers and redraws, then cancels each selected task.
   * selectedEntities is not cleared here. It returns the number of rows left and hides the bottom
   * bar when none remain.
   */
  public int removeSelected()
  {
    data.removeAll(selectedEntities);
    rebuildPositionMap();
    notifyDataSetChanged();
    for (int i=0;i<selectedEntities.size();i++)
    {
      cancelTask(selectedEntities.get(i));
    }
    if (data.isEmpty())
    {
      bottomLayout.setVisibility(View.GONE);
    }
    return data.size();
  }

  /**
   * Maps the entity at index i of data to i. Any code that adds, removes or reorders data must
   * call this before rows are looked up by key.
   */
  private void rebuildPositionMap() {
    positionMap.clear();
    int position = 0;
    for (AbsEntity entity : data) {
      positionMap.put(getEntityKey(entity), position);
      position++;
    }
  }
  public final void cancelTask(AbsEntity absEntity){
    if (!EntityUtil.isValid(absEntity)) {
      return;
    }

    // Covers the same types as resumeTask, including D_FTP_DIR.
    switch (absEntity.getTaskType()) {
      case ITaskWrapper.D_HTTP:
        Aria.download(getContext()).load(absEntity.getId()).cancel(true);
        break;
      case ITaskWrapper.M3U8_VOD:
        Aria.download(getContext()).load(absEntity.getId()).cancel(true);
        break;
      case ITaskWrapper.DG_HTTP:
        Aria.download(getContext()).loadGroup(absEntity.getId()).cancel(true);
        break;
      case ITaskWrapper.D_FTP:
        Aria.download(getContext()).loadFtp(absEntity.getId()).cancel(true);
        break;
      case ITaskWrapper.D_FTP_DIR:
        Aria.download(getContext()).loadFtpDir(absEntity.getId()).cancel(true);
        break;
    }
  }

  /**
   * Redraws every row so that each checkbox shows or hides with the new mode.
   */
  public void setEditMode(boolean editable) {
    this.editMode = editable;
    notifyDataSetChanged();
  }

  public class DownloadHolder extends AbsHolder {
    public TextView deleteView;
    public TextView percentView;
    public TextView speedView;
    public TextView nameView;
    public TextView fileSize;
    public Button actionButton;
    public HorizontalProgressBarWithNumber progressBar;
    public RelativeLayout clickLayout;
    public CheckBox checkBox;

    /**
     * Each view a row uses is looked up once here. GroupHolder reuses this constructor, so both
     * row layouts are read through the same ids.
     */
    public DownloadHolder(View itemView) {
      super(itemView);
      progressBar = (HorizontalProgressBarWithNumber) itemView.findViewById(R.id.progressBar);
      actionButton = (Button) itemView.findViewById(R.id.bt);
      speedView = (TextView) itemView.findViewById(R.id.speed);
      fileSize = (TextView) itemView.findViewById(R.id.fileSize);
      deleteView = (TextView) itemView.findViewById(R.id.del);
      nameView=(TextView)itemView.findViewById(R.id.name);
      percentView=(TextView)itemView.findViewById(R.id.progress);
      clickLayout=(RelativeLayout)itemView.findViewById(R.id.re_click);
      checkBox=(CheckBox)findView(R.id.checkbox);
    }
  }

  /**
   * 更新进度
   */
  public final void updateProgress( DownloadHolder holder,AbsEntity entity) {
    // M3U8 tasks use the entity's own percent and hide the size. Other types derive the percent
    // from bytes as bindHolder does, e.g. 750 of 1000 gives 75.
    holder.speedView.setText(entity.getConvertSpeed());
    if (entity.getTaskType() == ITaskWrapper.M3U8_VOD || entity.getTaskType() == ITaskWrapper.M3U8_LIVE){
      int progress=entity.getPercent();
      holder.progressBar.setProgress(progress);
      // The size view is hidden for M3U8 rows; bindHolder sets its text but not its visibility.
      holder.fileSize.setVisibility(View.GONE);
      holder.percentView.setText(holder.progressBar.getProgress()+"%");
    }else {
      long size = entity.getFileSize();
      long current = entity.getCurrentProgress();
      int progress = size == 0 ? 0 : (int) (current * 100 / size);
      holder.fileSize.setText(CommonUtil.formatFileSize(size));
      holder.progressBar.setProgress(progress);
      holder.percentView.setText(holder.progressBar.getProgress()+"%");
    }

  }

  public class GroupHolder extends DownloadHolder {

    public GroupHolder(View itemView) {
      super(itemView);
      SubStateLinearLayout childList = (SubStateLinearLayout) itemView.findViewById(R.id.child_list);
    }
  }
}
