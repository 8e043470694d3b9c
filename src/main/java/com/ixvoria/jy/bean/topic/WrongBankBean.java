package com.ixvoria.jy.bean.topic;

import com.ixvoria.jy.bean.course.CollBankBean;

/**
 * The wrong-question bank of a subject: the same reply as the collected-question bank (err, msg,
 * data{o_total, th_total, sq_list[]{sq_id, name, total}}; title and type set by the screen for its groups).
 */
public class WrongBankBean extends CollBankBean {
}
