/*
 * Copies a question's reps into an ArrayList type of its own, so adding or removing entries in one
 * list leaves the other unchanged.
 */
package com.ixvoria.jy.bean.my;

import java.util.ArrayList;
import java.util.List;

/**
 * The replies of one question, in order, as the reply floors show them.
 */
public class SubComments extends ArrayList<QuestListBean.DataBean.QuesBean.RepsBean> {

    public SubComments(List<QuestListBean.DataBean.QuesBean.RepsBean> reps) {
        super(reps);
    }
}
