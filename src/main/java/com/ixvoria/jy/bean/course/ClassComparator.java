/*
 * Orders ClassBean list entries by s_year, largest first.
 */
package com.ixvoria.jy.bean.course;

import java.util.Comparator;

public class ClassComparator implements Comparator<ClassBean.DataBean.ListBean> {
    @Override
    public int compare(ClassBean.DataBean.ListBean info1, ClassBean.DataBean.ListBean info2) {
        // The operands are swapped to reverse the order: s_year 5 sorts before 3.
        return Integer.compare(info2.getS_year(), info1.getS_year());
    }
}
