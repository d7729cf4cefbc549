/*
 * Holds the address of the feedback form as a compile-time constant.
 */
package cn.garlerix.mafeiuk.composeapp.ui.support

const val RAIDMATE_FEEDBACK_URL = "https://my.feishu.cn/share/base/form/FEEDBACK_FORM_ID"
