/*
 * Records analytics events for taps and page views on the message, contacts, workplace, plugin,
 * search and "my" screens, and passes each one to TraceReport.report. The functions only build and
 * report the event; they do not carry out the action they are named after. Each call creates its
 * own Bundle and fills it with string keys: module_name1 to module_name4, page_name,
 * page_eng_name, element_id, element_content and unique_id, plus optional object_type,
 * object_name, object_id, ext_info or ext_info_1. It then reports the Bundle under
 * "user_behavior_event" or "page_view". Nothing is kept between calls, so the functions can run in
 * any order and any number of times, and callers pass only the few changing values.
 */
package com.branoro.datarangers

import android.os.Bundle
import android.text.TextUtils
import com.drarezo.datatrace.TraceReport

/**
 * Has no instance members and is never instantiated by the code here; it exists only to own the
 * companion object that holds every reporting function.
 */
class DataRangers {
    companion object {
        //消息-会话下拉最近应用入口-应用点击
        fun clickButtonApp(name: String?, identifier: String?) {
            // name and identifier are nullable and go straight into putString. A null argument
            // still creates the object_name or object_id key, mapped to null, instead of leaving
            // the key out.
            val bundle = Bundle()
            bundle.putString("page_name", "消息")
            bundle.putString("page_eng_name", "page_message")
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "会话下拉最近应用入口")
            bundle.putString("element_id", "click_button_app")
            bundle.putString("element_content", "会话下拉最近应用入口_应用点击")
            bundle.putString("object_type", "app")
            bundle.putString("object_name", name)
            bundle.putString("object_id", identifier)
            bundle.putString("unique_id", "10000088")
            // Every function in this class except the five page* functions reports under this
            // event name. The page* functions use "page_view".
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-会话列表下拉
        fun pullDownListMessage() {
            // Takes no arguments and sets no module_name2 or object keys, so every call produces
            // an identical Bundle made only of fixed literals.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("page_name", "消息")
            bundle.putString("page_eng_name", "page_message")
            bundle.putString("element_id", "pulldown_list_message")
            bundle.putString("element_content", "会话列表下拉")
            bundle.putString("unique_id", "10000087")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-基础快捷入口-创建群组
        fun clickButtonCreateGroup() {
            // Shares element_id "click_button_creategroup" and element_content with
            // clickButtonCreateMyGroup. The two differ in module_name1, page_eng_name and
            // unique_id.
            val bundle = Bundle()
            bundle.putString("page_name", "消息")
            bundle.putString("page_eng_name", "page_message")
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "基础快捷入口")
            bundle.putString("element_id", "click_button_creategroup")
            bundle.putString("element_content", "创建群组")
            bundle.putString("unique_id", "10000008")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-基础快捷入口-扫一扫
        fun clickButtonScan() {
            // Reports only the tap on the scan shortcut. A successful scan is reported separately
            // by scanCodeSuccess, which uses page_eng_name "page_scan" and one more module level.
            val bundle = Bundle()
            bundle.putString("page_name", "消息")
            bundle.putString("page_eng_name", "page_message")
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "基础快捷入口")
            bundle.putString("element_id", "click_button_scan")
            bundle.putString("element_content", "扫一扫")
            bundle.putString("unique_id", "10000023")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-基础快捷入口-扫一扫-扫码成功
        fun scanCodeSuccess(extInfo: String?) {
            // object_type "scan_type" is always written, but object_name is written only when
            // extInfo has content. TextUtils.isEmpty treats both null and "" as empty, so
            // scanCodeSuccess(null) and scanCodeSuccess("") both send the event with no
            // object_name key.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "基础快捷入口")
            bundle.putString("module_name3", "扫一扫")
            bundle.putString("page_name", "扫一扫")
            bundle.putString("page_eng_name", "page_scan")
            bundle.putString("element_id", "scan_code_success")
            bundle.putString("element_content", "扫码成功")
            bundle.putString("object_type", "scan_type")
            if (!TextUtils.isEmpty(extInfo)) {
                bundle.putString("object_name", extInfo)
            }
            bundle.putString("unique_id", "10000024")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-消息操作菜单-回复
        fun clickButtonReply(isGroupChat: Boolean) {
            // isGroupChat is the only input. clickButtonReply(true) writes ext_info "群聊" and
            // clickButtonReply(false) writes "单聊", so one element_id covers both chat kinds and
            // ext_info tells them apart.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "消息操作菜单")
            bundle.putString("page_name", "消息")
            bundle.putString("page_eng_name", "page_message")
            bundle.putString("element_id", "click_button_reply")
            bundle.putString("element_content", "回复")
            bundle.putString("ext_info", if (isGroupChat) "群聊" else "单聊")
            bundle.putString("unique_id", "10000172")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-消息操作菜单-转发
        fun clickButtonForward(isGroupChat: Boolean) {
            // Uses the same isGroupChat-to-ext_info switch as clickButtonReply. Among the message
            // action menu events, only element_id, element_content and unique_id differ.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "消息操作菜单")
            bundle.putString("page_name", "消息")
            bundle.putString("page_eng_name", "page_message")
            bundle.putString("element_id", "click_button_forward")
            bundle.putString("element_content", "转发")
            bundle.putString("ext_info", if (isGroupChat) "群聊" else "单聊")
            bundle.putString("unique_id", "10000173")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-消息操作菜单-收藏
        fun clickButtonCollect(isGroupChat: Boolean) {
            // Message action menu version of the collect action, with element_id
            // "click_button_collect". clickButtonCollectFolder reports the send menu version with
            // the same element_content but element_id "click_button_collectfolder".
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "消息操作菜单")
            bundle.putString("page_name", "消息")
            bundle.putString("page_eng_name", "page_message")
            bundle.putString("element_id", "click_button_collect")
            bundle.putString("element_content", "收藏")
            bundle.putString("ext_info", if (isGroupChat) "群聊" else "单聊")
            bundle.putString("unique_id", "10000174")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-发送菜单-图片
        fun clickButtonPicture() {
            // Shares element_id "click_button_picture" with clickButtonPictureChatRecord. Only
            // page_eng_name ("page_message" here, "page_chatrecord" there), the module path and
            // unique_id separate them.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "发送菜单")
            bundle.putString("page_name", "消息")
            bundle.putString("page_eng_name", "page_message")
            bundle.putString("element_id", "click_button_picture")
            bundle.putString("element_content", "发送图片")
            bundle.putString("unique_id", "10000138")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-发送菜单-图片-发送
        fun clickButtonSendPicture() {
            // ext_info is a fixed literal, not a parameter, so every call reports the same value
            // whatever the caller did before sending.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "发送菜单")
            bundle.putString("page_name", "消息")
            bundle.putString("page_eng_name", "page_message")
            bundle.putString("element_id", "click_button_sendpicture")
            bundle.putString("element_content", "发送图片_发送")
            bundle.putString("ext_info", "没编辑")
            bundle.putString("unique_id", "10000139")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-发送菜单-拍照
        fun clickButtonPhotoGraph() {
            // Unlike the file, collect folder and position events in the same send menu, this one
            // takes no isGroupChat flag and writes no ext_info, so the chat kind is not recorded.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "发送菜单")
            bundle.putString("page_name", "消息")
            bundle.putString("page_eng_name", "page_message")
            bundle.putString("element_id", "click_button_photograph")
            bundle.putString("element_content", "拍照")
            bundle.putString("unique_id", "10000140")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-发送菜单-文件
        fun clickButtonFile(isGroupChat: Boolean) {
            // The Boolean overload is the send menu file event. The no-argument clickButtonFile
            // further down is a different event on the chat record page, so adding or dropping the
            // argument at a call site switches which event, and which unique_id, is sent.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "发送菜单")
            bundle.putString("page_name", "消息")
            bundle.putString("page_eng_name", "page_message")
            bundle.putString("element_id", "click_button_file")
            bundle.putString("element_content", "文件")
            bundle.putString("ext_info", if (isGroupChat) "群聊" else "单聊")
            bundle.putString("unique_id", "10000141")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-发送菜单-收藏
        fun clickButtonCollectFolder(isGroupChat: Boolean) {
            // Follows the send menu pattern: fixed location keys, ext_info from isGroupChat, then
            // its own unique_id. Its element_content matches the message menu collect event, so
            // analysis has to rely on element_id or unique_id.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "发送菜单")
            bundle.putString("page_name", "消息")
            bundle.putString("page_eng_name", "page_message")
            bundle.putString("element_id", "click_button_collectfolder")
            bundle.putString("element_content", "收藏")
            bundle.putString("ext_info", if (isGroupChat) "群聊" else "单聊")
            bundle.putString("unique_id", "10000144")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-发送菜单-位置
        fun clickButtonPosition(isGroupChat: Boolean) {
            // Same isGroupChat mapping as the other send menu events: true gives "群聊", false gives
            // "单聊". No location data of any kind is attached.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "发送菜单")
            bundle.putString("page_name", "消息")
            bundle.putString("page_eng_name", "page_message")
            bundle.putString("element_id", "click_button_position")
            bundle.putString("element_content", "位置")
            bundle.putString("ext_info", if (isGroupChat) "群聊" else "单聊")
            bundle.putString("unique_id", "10000150")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-发送菜单-emoji表情
        fun clickButtonEmojiSticker(isGroupChat: Boolean, emoticon: String) {
            // The only function here that writes ext_info_1. The chat kind goes to ext_info and
            // the emoticon to ext_info_1, so both are recorded in one event without one key
            // overwriting the other.
            val bundle = Bundle()
            bundle.putString("page_name", "消息")
            bundle.putString("page_eng_name", "page_message")
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "发送菜单")
            bundle.putString("element_id", "click_button_emojisticker")
            bundle.putString("element_content", "emoji表情")
            bundle.putString("ext_info", if (isGroupChat) "群聊" else "单聊")
            // emoticon is a non-null String, so this key always holds a value. A Java caller
            // passing null is stopped by Kotlin's parameter check when the function is entered,
            // before any key is written.
            bundle.putString("ext_info_1", emoticon)
            bundle.putString("unique_id", "10000321")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-发送菜单-选择收藏-发送
        fun clickButtonSend(fileTypeName: String?, isGroupChat: Boolean) {
            // Reported from the collect picker page one level below the send menu, so module_name3
            // and page_name both hold that page and page_eng_name is "page_choosecollect".
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "发送菜单")
            bundle.putString("module_name3", "选择收藏")
            bundle.putString("page_name", "选择收藏")
            bundle.putString("page_eng_name", "page_choosecollect")
            bundle.putString("element_id", "click_button_send")
            bundle.putString("element_content", "收藏_发送")
            bundle.putString("object_type", "message_type")
            // fileTypeName is nullable and written without a check. A null value leaves an
            // object_name key mapped to null beside object_type "message_type".
            bundle.putString("object_name", fileTypeName)
            bundle.putString("ext_info", if (isGroupChat) "群聊" else "单聊")
            bundle.putString("unique_id", "10000145")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-群聊右上角组件-群设置-群二维码
        fun clickButtonGroupCard(extInfo: String?) {
            // extInfo is nullable here. The isEmpty guard makes null and "" both omit ext_info
            // entirely, instead of sending a null or empty value.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "群聊右上角组件")
            bundle.putString("module_name3", "群设置")
            bundle.putString("page_name", "群设置")
            bundle.putString("page_eng_name", "page_groupsetup")
            bundle.putString("element_id", "click_button_groupcard")
            bundle.putString("element_content", "群二维码")
            if (!TextUtils.isEmpty(extInfo)) {
                bundle.putString("ext_info", extInfo)
            }
            bundle.putString("unique_id", "10000240")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-群聊右上角组件-群设置-群消息
        fun clickButtonGroupMessageSetup(extInfo: String) {
            // extInfo is declared non-null, so in Kotlin the guard below only filters out "". In
            // that case the event is still sent, just without ext_info.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "群聊右上角组件")
            bundle.putString("module_name3", "群设置")
            bundle.putString("page_name", "群设置")
            bundle.putString("page_eng_name", "page_groupsetup")
            bundle.putString("element_id", "click_button_groupmessage_setup")
            bundle.putString("element_content", "群消息")
            if (!TextUtils.isEmpty(extInfo)) {
                bundle.putString("ext_info", extInfo)
            }
            bundle.putString("unique_id", "10000256")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-群聊右上角组件-群设置-群头像
        fun clickButtonGroupHead(action: String) {
            // Unlike most group settings events, action is written to ext_info with no isEmpty
            // check, so "" is sent as an empty ext_info. Its element_id "click_button_grouphead"
            // is shared with clickButtonGroupHeadSetting, which does guard the value.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "群聊右上角组件")
            bundle.putString("module_name3", "群设置")
            bundle.putString("page_name", "群设置")
            bundle.putString("page_eng_name", "page_groupsetup")
            bundle.putString("element_id", "click_button_grouphead")
            bundle.putString("element_content", "群头像")
            bundle.putString("ext_info", action)
            bundle.putString("unique_id", "10000239")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-群聊右上角组件-群设置
        fun clickButtonGroupSetUp() {
            // Reported with page_eng_name "page_message" and only two module levels. The events
            // fired on the group settings page use "page_groupsetup" and add module_name3.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "群聊右上角组件")
            bundle.putString("page_name", "消息")
            bundle.putString("page_eng_name", "page_message")
            bundle.putString("element_id", "click_button_groupsetup")
            bundle.putString("element_content", "群设置")
            bundle.putString("unique_id", "10000238")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-群聊右上角组件-群设置-查找聊天记录
        fun clickButtonChatRecord() {
            // Reported from the group settings page. The filters that follow (picture, file, date,
            // member) are on the chat record page and add module_name4 and page_eng_name
            // "page_chatrecord".
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "群聊右上角组件")
            bundle.putString("module_name3", "群设置")
            bundle.putString("page_name", "群设置")
            bundle.putString("page_eng_name", "page_groupsetup")
            bundle.putString("element_id", "click_button_chatrecord")
            bundle.putString("element_content", "查找聊天记录")
            bundle.putString("unique_id", "10000247")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-群聊右上角组件-查找聊天记录-图片
        fun clickButtonPictureChatRecord() {
            // Writes all four module levels plus page_eng_name "page_chatrecord". The file, date
            // and member filters below set the same six location keys and differ only in
            // element_id, element_content and unique_id.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "群聊右上角组件")
            bundle.putString("module_name3", "群设置")
            bundle.putString("module_name4", "查找聊天记录")
            bundle.putString("page_name", "聊天记录")
            bundle.putString("page_eng_name", "page_chatrecord")
            bundle.putString("element_id", "click_button_picture")
            bundle.putString("element_content", "图片")
            bundle.putString("unique_id", "10000251")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-群聊右上角组件-查找聊天记录-文件
        fun clickButtonFile() {
            // The no-argument overload is the chat record file filter, not the send menu file
            // event above. It has no ext_info because no chat kind is passed in.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "群聊右上角组件")
            bundle.putString("module_name3", "群设置")
            bundle.putString("module_name4", "查找聊天记录")
            bundle.putString("page_name", "聊天记录")
            bundle.putString("page_eng_name", "page_chatrecord")
            bundle.putString("element_id", "click_button_file")
            bundle.putString("element_content", "文件")
            bundle.putString("unique_id", "10000250")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-群聊右上角组件-查找聊天记录-日期
        fun clickButtonDate() {
            // No date value is attached; the Bundle records only that this filter element was
            // tapped.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "群聊右上角组件")
            bundle.putString("module_name3", "群设置")
            bundle.putString("module_name4", "查找聊天记录")
            bundle.putString("page_name", "聊天记录")
            bundle.putString("page_eng_name", "page_chatrecord")
            bundle.putString("element_id", "click_button_date")
            bundle.putString("element_content", "日期")
            bundle.putString("unique_id", "10000249")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-群聊右上角组件-查找聊天记录-群成员
        fun clickButtonGroupMember() {
            // Same four-level location as the other chat record filters. Nothing here removes
            // duplicates, so two calls send two identical events.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "群聊右上角组件")
            bundle.putString("module_name3", "群设置")
            bundle.putString("module_name4", "查找聊天记录")
            bundle.putString("page_name", "聊天记录")
            bundle.putString("page_eng_name", "page_chatrecord")
            bundle.putString("element_id", "click_button_groupmember")
            bundle.putString("element_content", "群成员")
            bundle.putString("unique_id", "10000248")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-会话列表-群通知
        fun clickButtonGroupNotice() {
            // Conversation list event on the message page. module_name2 "会话列表" is shared with the
            // multiselect, delete, top, subscription, file transfer and group helper events
            // further down.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "会话列表")
            bundle.putString("page_name", "消息")
            bundle.putString("page_eng_name", "page_message")
            bundle.putString("element_id", "click_button_group_notice")
            bundle.putString("element_content", "群通知")
            bundle.putString("unique_id", "10000307")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-群聊右上角组件-群设置-图片
        fun clickButtonGroupPicture() {
            // Its element_content matches the chat record picture filter, but element_id
            // "click_button_grouppicture", page_eng_name and unique_id all differ.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "群聊右上角组件")
            bundle.putString("module_name3", "群设置")
            bundle.putString("page_name", "群设置")
            bundle.putString("page_eng_name", "page_groupsetup")
            bundle.putString("element_id", "click_button_grouppicture")
            bundle.putString("element_content", "图片")
            bundle.putString("unique_id", "10000276")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-群聊右上角组件-群设置-群文件
        fun clickButtonGroupFile() {
            // Fixed group settings event with no parameters; no file count or id is attached.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "群聊右上角组件")
            bundle.putString("module_name3", "群设置")
            bundle.putString("page_name", "群设置")
            bundle.putString("page_eng_name", "page_groupsetup")
            bundle.putString("element_id", "click_button_groupfile")
            bundle.putString("element_content", "群文件")
            bundle.putString("unique_id", "10000272")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-群聊右上角组件-群设置-设为星标群组
        fun clickButtonStarGroup(extInfo: String) {
            // extInfo is copied to ext_info unchanged whenever it is non-empty. An empty string
            // drops the key, but the event is still reported.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "群聊右上角组件")
            bundle.putString("module_name3", "群设置")
            bundle.putString("page_name", "群设置")
            bundle.putString("page_eng_name", "page_groupsetup")
            bundle.putString("element_id", "click_button_stargroup")
            bundle.putString("element_content", "设为星标群组")
            if (!TextUtils.isEmpty(extInfo)) {
                bundle.putString("ext_info", extInfo)
            }
            bundle.putString("unique_id", "10000253")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-群聊右上角组件-群设置-置顶聊天
        fun clickButtonTopChat(extInfo: String) {
            // Shares element_id "click_button_topchat" with clickButtonTopChatSetting, the
            // one-to-one chat version on page_setup_chat. This group version sits on
            // page_groupsetup with its own unique_id.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "群聊右上角组件")
            bundle.putString("module_name3", "群设置")
            bundle.putString("page_name", "群设置")
            bundle.putString("page_eng_name", "page_groupsetup")
            bundle.putString("element_id", "click_button_topchat")
            bundle.putString("element_content", "置顶聊天")
            if (!TextUtils.isEmpty(extInfo)) {
                bundle.putString("ext_info", extInfo)
            }
            bundle.putString("unique_id", "10000254")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-群聊右上角组件-群设置-消息免打扰
        fun clickButtonNotDisturb(extInfo: String) {
            // Same optional ext_info pattern as the other group settings switches: a non-empty
            // extInfo is copied and an empty one leaves the key absent.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "群聊右上角组件")
            bundle.putString("module_name3", "群设置")
            bundle.putString("page_name", "群设置")
            bundle.putString("page_eng_name", "page_groupsetup")
            bundle.putString("element_id", "click_button_notdisturb")
            bundle.putString("element_content", "消息免打扰")
            if (!TextUtils.isEmpty(extInfo)) {
                bundle.putString("ext_info", extInfo)
            }
            bundle.putString("unique_id", "10000255")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-群聊右上角组件-群设置-退出群组
        fun clickButtonQuitGroup(extInfo: String) {
            // The one-argument overload reports the group settings version. The no-argument
            // clickButtonQuitGroup reports the contacts "my groups" version with a different
            // module path and unique_id.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "群聊右上角组件")
            bundle.putString("module_name3", "群设置")
            bundle.putString("page_name", "群设置")
            bundle.putString("page_eng_name", "page_groupsetup")
            bundle.putString("element_id", "click_button_quitgroup")
            bundle.putString("element_content", "退出群组")
            if (!TextUtils.isEmpty(extInfo)) {
                bundle.putString("ext_info", extInfo)
            }
            bundle.putString("unique_id", "10000258")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-群聊右上角组件-群设置-解散群组
        fun clickButtonDismissGroup(extInfo: String) {
            // The one-argument overload is the group settings version. The no-argument
            // clickButtonDismissGroup reports from the contacts "my groups" page and never writes
            // ext_info.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "群聊右上角组件")
            bundle.putString("module_name3", "群设置")
            bundle.putString("page_name", "群设置")
            bundle.putString("page_eng_name", "page_groupsetup")
            bundle.putString("element_id", "click_button_dismissgroup")
            bundle.putString("element_content", "解散群组")
            if (!TextUtils.isEmpty(extInfo)) {
                bundle.putString("ext_info", extInfo)
            }
            bundle.putString("unique_id", "10000257")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-群聊右上角组件-群设置-清空本地聊天记录
        fun clickButtonClearChatRecord(extInfo: String) {
            // Group settings version of the clear local history event.
            // clickButtonClearLocalChatRecord sends the same element_id from the one-to-one chat
            // settings page and takes no extInfo.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "群聊右上角组件")
            bundle.putString("module_name3", "群设置")
            bundle.putString("page_name", "群设置")
            bundle.putString("page_eng_name", "page_groupsetup")
            bundle.putString("element_id", "click_button_clear_chatrecord")
            bundle.putString("element_content", "清空本地聊天记录")
            if (!TextUtils.isEmpty(extInfo)) {
                bundle.putString("ext_info", extInfo)
            }
            bundle.putString("unique_id", "10000259")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-群聊右上角组件-群信息-群二维码
        fun clickButtonGroupCode(extInfo: String) {
            // Reported from the group info page with four module levels and page_eng_name
            // "page_groupmessage". clickButtonGroupCard reports a tap with the same
            // element_content from group settings with three levels and element_id
            // "click_button_groupcard".
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "群聊右上角组件")
            bundle.putString("module_name3", "群设置")
            bundle.putString("module_name4", "群信息")
            bundle.putString("page_name", "群信息")
            bundle.putString("page_eng_name", "page_groupmessage")
            bundle.putString("element_id", "click_button_groupcode")
            bundle.putString("element_content", "群二维码")
            if (!TextUtils.isEmpty(extInfo)) {
                bundle.putString("ext_info", extInfo)
            }
            bundle.putString("unique_id", "10000266")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-群聊右上角组件-群信息-群头像
        fun clickButtonGroupHeadSetting(extInfo: String) {
            // Unlike clickButtonGroupHead, this group info variant guards extInfo with isEmpty. An
            // empty string drops ext_info here but is sent as an empty value there.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "群聊右上角组件")
            bundle.putString("module_name3", "群设置")
            bundle.putString("module_name4", "群信息")
            bundle.putString("page_name", "群信息")
            bundle.putString("page_eng_name", "page_groupmessage")
            bundle.putString("element_id", "click_button_grouphead")
            bundle.putString("element_content", "群头像")
            if (!TextUtils.isEmpty(extInfo)) {
                bundle.putString("ext_info", extInfo)
            }
            bundle.putString("unique_id", "10000265")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-群聊右上角组件-群信息-群名称
        fun clickButtonGroupName(extInfo: String) {
            // ext_info is written only when extInfo is non-empty, as in the other group info
            // events; the rest of the Bundle is fixed.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "群聊右上角组件")
            bundle.putString("module_name3", "群设置")
            bundle.putString("module_name4", "群信息")
            bundle.putString("page_name", "群信息")
            bundle.putString("page_eng_name", "page_groupmessage")
            bundle.putString("element_id", "click_button_groupname")
            bundle.putString("element_content", "群名称")
            if (!TextUtils.isEmpty(extInfo)) {
                bundle.putString("ext_info", extInfo)
            }
            bundle.putString("unique_id", "10000264")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-群聊右上角组件-管理群-管理员
        fun clickButtonManager() {
            // Fixed event on the manage group page (page_eng_name "page_groupmanage"); it takes no
            // arguments and sets no ext_info.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "群聊右上角组件")
            bundle.putString("module_name3", "群设置")
            bundle.putString("module_name4", "管理群")
            bundle.putString("page_name", "管理群")
            bundle.putString("page_eng_name", "page_groupmanage")
            bundle.putString("element_id", "click_button_manager")
            bundle.putString("element_content", "管理员")
            bundle.putString("unique_id", "10000268")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-群聊右上角组件-群成员-管理_邀请新成员
        fun clickButtonAddGroupMember() {
            // Group member page event. Its element_content uses the same manage prefix as the
            // delete member and set manager events, which sit on the same page.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "群聊右上角组件")
            bundle.putString("module_name3", "群设置")
            bundle.putString("module_name4", "群成员")
            bundle.putString("page_name", "群成员")
            bundle.putString("page_eng_name", "page_groupmember")
            bundle.putString("element_id", "click_button_addgroupmember")
            bundle.putString("element_content", "管理_邀请新成员")
            bundle.putString("unique_id", "10000262")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-群聊右上角组件-管理群-邀请新成员
        fun clickButtonInvite(extInfo: String) {
            // Manage group page invite event, separate from clickButtonAddGroupMember on the
            // member page. Of the two, only this one accepts extInfo.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "群聊右上角组件")
            bundle.putString("module_name3", "群设置")
            bundle.putString("module_name4", "管理群")
            bundle.putString("page_name", "管理群")
            bundle.putString("page_eng_name", "page_groupmanage")
            bundle.putString("element_id", "click_button_invite")
            bundle.putString("element_content", "邀请新成员")
            if (!TextUtils.isEmpty(extInfo)) {
                bundle.putString("ext_info", extInfo)
            }
            bundle.putString("unique_id", "10000270")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-群聊右上角组件-管理群-加群方式
        fun clickButtonAddGroupWays(extInfo: String) {
            // The element_id literal is "click_button_addgroupway", so anything that matches on
            // element_id must use that exact spelling rather than the function name.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "群聊右上角组件")
            bundle.putString("module_name3", "群设置")
            bundle.putString("module_name4", "管理群")
            bundle.putString("page_name", "管理群")
            bundle.putString("page_eng_name", "page_groupmanage")
            bundle.putString("element_id", "click_button_addgroupway")
            bundle.putString("element_content", "加群方式")
            if (!TextUtils.isEmpty(extInfo)) {
                bundle.putString("ext_info", extInfo)
            }
            bundle.putString("unique_id", "10000269")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-群聊右上角组件-管理群-转让群
        fun clickButtonTransferGroup(extInfo: String) {
            // Optional ext_info as in the other manage group events; an empty extInfo still sends
            // the event, just without that key.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "群聊右上角组件")
            bundle.putString("module_name3", "群设置")
            bundle.putString("module_name4", "管理群")
            bundle.putString("page_name", "管理群")
            bundle.putString("page_eng_name", "page_groupmanage")
            bundle.putString("element_id", "click_button_transfergroup")
            bundle.putString("element_content", "转让群")
            if (!TextUtils.isEmpty(extInfo)) {
                bundle.putString("ext_info", extInfo)
            }
            bundle.putString("unique_id", "10000271")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-群聊右上角组件-群成员-管理
        fun clickButtonManage() {
            // Fixed member page event. The follow-up member actions use an element_content that
            // starts with this same manage label.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "群聊右上角组件")
            bundle.putString("module_name3", "群设置")
            bundle.putString("module_name4", "群成员")
            bundle.putString("page_name", "群成员")
            bundle.putString("page_eng_name", "page_groupmember")
            bundle.putString("element_id", "click_button_manage")
            bundle.putString("element_content", "管理")
            bundle.putString("unique_id", "10000260")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-群聊右上角组件-群成员-删除群成员
        fun clickButtonDeleteMember() {
            // No member id or count is attached, so each call records one tap and nothing about
            // which members were removed.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "群聊右上角组件")
            bundle.putString("module_name3", "群设置")
            bundle.putString("module_name4", "群成员")
            bundle.putString("page_name", "群成员")
            bundle.putString("page_eng_name", "page_groupmember")
            bundle.putString("element_id", "click_button_deletemember")
            bundle.putString("element_content", "管理_删除群成员")
            bundle.putString("unique_id", "10000263")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-群聊右上角组件-群成员-设置管理员
        fun clickButtonSetUpManager() {
            // Member page sibling of clickButtonDeleteMember with its own element_id and
            // unique_id; takes no arguments.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "群聊右上角组件")
            bundle.putString("module_name3", "群设置")
            bundle.putString("module_name4", "群成员")
            bundle.putString("page_name", "群成员")
            bundle.putString("page_eng_name", "page_groupmember")
            bundle.putString("element_id", "click_button_setupmanager")
            bundle.putString("element_content", "管理_设置管理员")
            bundle.putString("unique_id", "10000261")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-群聊右上角组件-群成员-个人信息
        fun clickButtonPersonal() {
            // element_id "click_button_personnal" is also used by clickButtonPersonalSetting,
            // clickButtonPersonalInfo and clickButtonOrganization. page_eng_name, the module path
            // and unique_id are what tell the four apart.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "群聊右上角组件")
            bundle.putString("module_name3", "群设置")
            bundle.putString("module_name4", "群成员")
            bundle.putString("page_name", "群成员")
            bundle.putString("page_eng_name", "page_groupmember")
            bundle.putString("element_id", "click_button_personnal")
            bundle.putString("element_content", "个人信息")
            bundle.putString("unique_id", "10000317")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-单聊右上角组件-聊天设置
        fun clickButtonSetupChat() {
            // One-to-one chat counterpart of clickButtonGroupSetUp: two module levels on the
            // message page, with page_eng_name "page_message" rather than a settings page.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "单聊右上角组件")
            bundle.putString("page_name", "消息")
            bundle.putString("page_eng_name", "page_message")
            bundle.putString("element_id", "click_button_setup_chat")
            bundle.putString("element_content", "聊天设置")
            bundle.putString("unique_id", "10000278")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-单聊右上角组件-聊天设置-个人信息
        fun clickButtonPersonalSetting() {
            // Reuses "click_button_personnal" and sets page_eng_name "page_setup_chat", the page
            // most of the following chat settings events also use.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "单聊右上角组件")
            bundle.putString("module_name3", "聊天设置")
            bundle.putString("page_name", "聊天设置")
            bundle.putString("page_eng_name", "page_setup_chat")
            bundle.putString("element_id", "click_button_personnal")
            bundle.putString("element_content", "个人信息")
            bundle.putString("unique_id", "10000279")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-单聊右上角组件-聊天设置-创建普通群
        fun clickButtonCommonGroup() {
            // Shares element_id "click_button_commongroup" with clickButtonCommonCreateGroup. This
            // one has module_name1 "消息" and page_setup_chat; that one is in the plugin module.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "单聊右上角组件")
            bundle.putString("module_name3", "聊天设置")
            bundle.putString("page_name", "聊天设置")
            bundle.putString("page_eng_name", "page_setup_chat")
            bundle.putString("element_id", "click_button_commongroup")
            bundle.putString("element_content", "创建普通群")
            bundle.putString("unique_id", "10000280")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-单聊右上角组件-聊天设置-创建群组-确认创建普通群
        fun clickButtonCommonGroupFix() {
            // The no-argument overload reports from the create group page under the one-to-one
            // chat path. The overload that takes name reports the plugin path and adds the name as
            // object_name.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "单聊右上角组件")
            bundle.putString("module_name3", "聊天设置")
            bundle.putString("module_name4", "创建群组")
            bundle.putString("page_name", "创建群组")
            bundle.putString("page_eng_name", "page_creategroup")
            bundle.putString("element_id", "click_button_commongroupfix")
            bundle.putString("element_content", "确认创建普通群")
            bundle.putString("unique_id", "10000281")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-单聊右上角组件-聊天设置-清空本地聊天记录
        fun clickButtonClearLocalChatRecord() {
            // Takes no extInfo, unlike the group settings clear event that shares element_id
            // "click_button_clear_chatrecord".
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "单聊右上角组件")
            bundle.putString("module_name3", "聊天设置")
            bundle.putString("page_name", "聊天设置")
            bundle.putString("page_eng_name", "page_setup_chat")
            bundle.putString("element_id", "click_button_clear_chatrecord")
            bundle.putString("element_content", "清空本地聊天记录")
            bundle.putString("unique_id", "10000284")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-单聊右上角组件-聊天设置-查看漫游聊天记录
        fun clickButtonRoamMessage() {
            // Fixed chat settings event with no parameters; every call sends the same Bundle.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "单聊右上角组件")
            bundle.putString("module_name3", "聊天设置")
            bundle.putString("page_name", "聊天设置")
            bundle.putString("page_eng_name", "page_setup_chat")
            bundle.putString("element_id", "click_button_roammessage")
            bundle.putString("element_content", "查看漫游聊天记录")
            bundle.putString("unique_id", "10000283")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-单聊右上角组件-聊天设置-聊天置顶
        fun clickButtonTopChatSetting(extInfo: String) {
            // The optional key is written before the page keys. Because Bundle is a keyed map and
            // no key here is written twice, where this block sits does not change the result. An
            // empty extInfo leaves the key out.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "单聊右上角组件")
            bundle.putString("module_name3", "聊天设置")
            if (!TextUtils.isEmpty(extInfo)) {
                bundle.putString("extInfo", extInfo)
            }
            bundle.putString("page_name", "聊天设置")
            bundle.putString("page_eng_name", "page_setup_chat")
            bundle.putString("element_id", "click_button_topchat")
            bundle.putString("element_content", "聊天置顶")
            bundle.putString("unique_id", "10000282")
            TraceReport.report("user_behavior_event", bundle)
        }

        //通讯录-群组
        fun clickButtonContactsGroup() {
            // unique_id is put before page_eng_name here; the order has no effect since each key
            // is written once.
            val bundle = Bundle()
            bundle.putString("module_name1", "通讯录")
            bundle.putString("page_name", "通讯录")
            bundle.putString("unique_id", "20000029")
            bundle.putString("page_eng_name", "page_contacts")
            bundle.putString("element_id", "click_button_group")
            bundle.putString("element_content", "群组")
            TraceReport.report("user_behavior_event", bundle)
        }

        //通讯录-服务号
        fun clickButtonContactsSubscription() {
            // Shares element_id "click_button_subscription" with clickButtonSubscription on the
            // message list. module_name1, page_name and page_eng_name differ.
            val bundle = Bundle()
            bundle.putString("module_name1", "通讯录")
            bundle.putString("page_name", "通讯录")
            bundle.putString("unique_id", "20000030")
            bundle.putString("page_eng_name", "page_contacts")
            bundle.putString("element_id", "click_button_subscription")
            bundle.putString("element_content", "服务号")
            TraceReport.report("user_behavior_event", bundle)
        }

        //通讯录-组织架构
        fun clickButtonOrganiza() {
            // Contacts page entry with element_id "click_button_organiza". The plugin create group
            // flow uses the different literal "click_button_organize" for its own organization
            // entry.
            val bundle = Bundle()
            bundle.putString("module_name1", "通讯录")
            bundle.putString("page_name", "通讯录")
            bundle.putString("unique_id", "20000028")
            bundle.putString("page_eng_name", "page_contacts")
            bundle.putString("element_id", "click_button_organiza")
            bundle.putString("element_content", "组织架构")
            TraceReport.report("user_behavior_event", bundle)
        }

        //通讯录-查看个人资料
        fun clickButtonPersonalInfo() {
            // Contacts page profile tap with no user id attached, unlike
            // clickButtonViewphoneNumber, which records a uid.
            val bundle = Bundle()
            bundle.putString("module_name1", "通讯录")
            bundle.putString("page_name", "通讯录")
            bundle.putString("unique_id", "20000034")
            bundle.putString("page_eng_name", "page_contacts")
            bundle.putString("element_id", "click_button_personnal")
            bundle.putString("element_content", "查看个人资料")
            TraceReport.report("user_behavior_event", bundle)
        }

        //通讯录-我的群组-创建群组
        fun clickButtonCreateMyGroup() {
            // Second user of "click_button_creategroup". This one adds module_name2 and
            // page_eng_name "page_mygroup", which separate it from clickButtonCreateGroup on the
            // message page.
            val bundle = Bundle()
            bundle.putString("module_name1", "通讯录")
            bundle.putString("module_name2", "我的群组")
            bundle.putString("page_name", "我的群组")
            bundle.putString("element_id", "click_button_creategroup")
            bundle.putString("element_content", "创建群组")
            bundle.putString("unique_id", "20000041")
            bundle.putString("page_eng_name", "page_mygroup")
            TraceReport.report("user_behavior_event", bundle)
        }

        //通讯录-我的群组-聊天
        fun clickButtonChat() {
            // Fixed "my groups" event; the group being opened is not part of the Bundle.
            val bundle = Bundle()
            bundle.putString("module_name1", "通讯录")
            bundle.putString("module_name2", "我的群组")
            bundle.putString("page_name", "我的群组")
            bundle.putString("element_id", "click_button_chat")
            bundle.putString("element_content", "聊天")
            bundle.putString("unique_id", "20000039")
            bundle.putString("page_eng_name", "page_mygroup")
            TraceReport.report("user_behavior_event", bundle)
        }

        //通讯录-我的群组-取消星标群
        fun clickButtonCancelStarMark() {
            // No group id or previous star state is sent, so every call produces the same Bundle.
            val bundle = Bundle()
            bundle.putString("module_name1", "通讯录")
            bundle.putString("module_name2", "我的群组")
            bundle.putString("page_name", "我的群组")
            bundle.putString("element_id", "click_button_cancel_starmark")
            bundle.putString("element_content", "取消设置星标群")
            bundle.putString("unique_id", "20000040")
            bundle.putString("page_eng_name", "page_mygroup")
            TraceReport.report("user_behavior_event", bundle)
        }

        //通讯录-我的群组-退出群组
        fun clickButtonQuitGroup() {
            // The no-argument overload for the contacts "my groups" page writes no ext_info at
            // all. The one-argument overload reports from group settings and adds ext_info when
            // given a non-empty string.
            val bundle = Bundle()
            bundle.putString("module_name1", "通讯录")
            bundle.putString("module_name2", "我的群组")
            bundle.putString("page_name", "我的群组")
            bundle.putString("element_id", "click_button_quitgroup")
            bundle.putString("element_content", "退出群组")
            bundle.putString("unique_id", "20000037")
            bundle.putString("page_eng_name", "page_mygroup")
            TraceReport.report("user_behavior_event", bundle)
        }

        //通讯录-我的群组-解散群组
        fun clickButtonDismissGroup() {
            // Contacts version of dismiss group: no parameters and no ext_info. It shares
            // element_id with the group settings overload but differs in module path and
            // unique_id.
            val bundle = Bundle()
            bundle.putString("module_name1", "通讯录")
            bundle.putString("module_name2", "我的群组")
            bundle.putString("page_name", "我的群组")
            bundle.putString("element_id", "click_button_dismissgroup")
            bundle.putString("element_content", "解散群组")
            bundle.putString("unique_id", "20000038")
            bundle.putString("page_eng_name", "page_mygroup")
            TraceReport.report("user_behavior_event", bundle)
        }

        //通讯录-组织架构-查看个人资料
        fun clickButtonOrganization() {
            // Reuses "click_button_personnal". module_name2 and page_eng_name "page_organiza"
            // separate it from the contacts page clickButtonPersonalInfo, which has the same
            // element_content.
            val bundle = Bundle()
            bundle.putString("module_name1", "通讯录")
            bundle.putString("module_name2", "组织架构")
            bundle.putString("page_name", "组织架构")
            bundle.putString("unique_id", "20000036")
            bundle.putString("page_eng_name", "page_organiza")
            bundle.putString("element_id", "click_button_personnal")
            bundle.putString("element_content", "查看个人资料")
            TraceReport.report("user_behavior_event", bundle)
        }

        //通讯录-组织架构-同步
        fun clickButtonSynchro() {
            // Fixed organization page event; the outcome of the sync is not reported here.
            val bundle = Bundle()
            bundle.putString("module_name1", "通讯录")
            bundle.putString("module_name2", "组织架构")
            bundle.putString("page_name", "组织架构")
            bundle.putString("element_id", "click_button_synchro")
            bundle.putString("element_content", "同步")
            bundle.putString("unique_id", "20000035")
            bundle.putString("page_eng_name", "page_organiza")
            TraceReport.report("user_behavior_event", bundle)
        }

        //工作台页面
        fun pageWorkplace() {
            // Page view event: reported under "page_view" and carries only location keys plus
            // unique_id, with no element_id or element_content.
            val bundle = Bundle()
            bundle.putString("module_name1", "工作台")
            bundle.putString("page_name", "工作台")
            bundle.putString("page_eng_name", "page_workplace")
            bundle.putString("unique_id", "40000002")
            TraceReport.report("page_view", bundle)
        }

        //插件-服务号助手页面
        fun pageSubscriptionAssistant() {
            // Page view for the subscription assistant. The three click events that follow use the
            // same module and page keys and add object fields.
            val bundle = Bundle()
            bundle.putString("module_name1", "插件")
            bundle.putString("module_name2", "服务号助手")
            bundle.putString("page_name", "服务号助手")
            bundle.putString("unique_id", "70000010")
            bundle.putString("page_eng_name", "page_subscription_assistant")
            TraceReport.report("page_view", bundle)
        }

        //服务号助手-删除
        fun clickButtonDelete(name: String, sid: String) {
            // Two-argument overload: name becomes object_name and sid becomes object_id under
            // object_type "subscription". The no-argument clickButtonDelete reports the
            // conversation list multiselect delete instead.
            val bundle = Bundle()
            bundle.putString("module_name1", "插件")
            bundle.putString("module_name2", "服务号助手")
            bundle.putString("page_name", "服务号助手")
            bundle.putString("page_eng_name", "page_subscription_assistant")
            bundle.putString("object_type", "subscription")
            bundle.putString("object_name", name)
            bundle.putString("object_id", sid)
            bundle.putString("element_id", "click_button_delete")
            bundle.putString("element_content", "删除")
            bundle.putString("unique_id", "70000013")
            TraceReport.report("user_behavior_event", bundle)
        }

        //服务号助手-置顶
        fun clickButtonTop(name: String, sid: String) {
            // Two-argument overload for the subscription assistant, carrying name and sid as
            // object fields. The no-argument clickButtonTop reports pinning on the message
            // conversation list.
            val bundle = Bundle()
            bundle.putString("module_name1", "插件")
            bundle.putString("module_name2", "服务号助手")
            bundle.putString("page_name", "服务号助手")
            bundle.putString("page_eng_name", "page_subscription_assistant")
            bundle.putString("object_type", "subscription")
            bundle.putString("object_name", name)
            bundle.putString("object_id", sid)
            bundle.putString("element_id", "click_button_top")
            bundle.putString("element_content", "置顶")
            bundle.putString("unique_id", "70000012")
            TraceReport.report("user_behavior_event", bundle)
        }

        //服务号助手-点击服务号
        fun clickListSubscription(name: String, sid: String) {
            // Shares element_id "click_list_subscription" with clickListSubscriptionInfo. This one
            // is on the assistant page under the plugin module; that one is on the message page.
            val bundle = Bundle()
            bundle.putString("module_name1", "插件")
            bundle.putString("module_name2", "服务号助手")
            bundle.putString("page_name", "服务号助手")
            bundle.putString("page_eng_name", "page_subscription_assistant")
            bundle.putString("object_type", "subscription")
            bundle.putString("object_name", name)
            bundle.putString("object_id", sid)
            bundle.putString("element_id", "click_list_subscription")
            bundle.putString("element_content", "服务号")
            bundle.putString("unique_id", "70000011")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-会话列表-服务号
        fun clickListSubscriptionInfo(serviceName: String, serviceId: String) {
            // Same object fields as the assistant page tap, but the values come from serviceName
            // and serviceId and the location keys are the message page's.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "会话列表")
            bundle.putString("page_name", "消息")
            bundle.putString("page_eng_name", "page_message")
            bundle.putString("element_id", "click_list_subscription")
            bundle.putString("element_content", "服务号")
            bundle.putString("object_type", "subscription")
            bundle.putString("object_name", serviceName)
            bundle.putString("object_id", serviceId)
            bundle.putString("unique_id", "10000309")
            TraceReport.report("user_behavior_event", bundle)
        }

        //个人详情卡片-点击查看电话号码
        fun clickButtonViewphoneNumber(uid: String) {
            // uid is written as object_name, not object_id, with object_type "user_number". No
            // phone number is put into the Bundle.
            val bundle = Bundle()
            bundle.putString("module_name1", "插件")
            bundle.putString("module_name2", "个人详情卡片")
            bundle.putString("page_name", "个人详情卡片")
            bundle.putString("page_eng_name", "page_personal_details")
            bundle.putString("element_id", "click_button_viewphonenumber")
            bundle.putString("unique_id", "70000029")
            bundle.putString("object_type", "user_number")
            bundle.putString("object_name", uid)
            bundle.putString("element_content", "查看电话号码")
            TraceReport.report("user_behavior_event", bundle)
        }

        //全部服务号-关注
        fun clickButtonFollow(title: String, sid: String) {
            // Reported from the all subscriptions page with three module levels. title and sid are
            // written without a check as object_name and object_id.
            val bundle = Bundle()
            bundle.putString("module_name1", "通讯录")
            bundle.putString("module_name2", "已关注服务号")
            bundle.putString("module_name3", "全部服务号")
            bundle.putString("page_name", "全部服务号")
            bundle.putString("object_type", "subscription")
            bundle.putString("object_name", title)
            bundle.putString("object_id", sid)
            bundle.putString("page_eng_name", "page_all_subscription")
            bundle.putString("unique_id", "20000056")
            bundle.putString("element_id", "click_button_follow")
            bundle.putString("element_content", "关注")
            TraceReport.report("user_behavior_event", bundle)
        }

        //已关注服务号-取消关注
        fun clickButtonCancelFollow(title: String, sid: String) {
            // object_name and object_id are written together only when title is non-empty. With an
            // empty title, sid is dropped as well, even if it has content, and the event carries
            // no object data.
            val bundle = Bundle()
            bundle.putString("module_name1", "通讯录")
            bundle.putString("module_name2", "已关注服务号")
            bundle.putString("page_name", "已关注服务号")
            bundle.putString("page_eng_name", "page_follow_subscription")
            bundle.putString("unique_id", "20000054")
            bundle.putString("element_id", "click_button_cancel_follow")
            bundle.putString("element_content", "取消关注")
            if (!TextUtils.isEmpty(title)) {
                bundle.putString("object_name", title)
                bundle.putString("object_id", sid)
            }
            TraceReport.report("user_behavior_event", bundle)
        }

        //服务号-服务号列表内容
        fun clickListSubscriptionContent(extInfo: String, name: String) {
            // extInfo and name are both written without a check, so an empty string is sent as is.
            // No object_id is included in this event.
            val bundle = Bundle()
            bundle.putString("module_name1", "通讯录")
            bundle.putString("module_name2", "已关注服务号")
            bundle.putString("module_name3", "全部服务号")
            bundle.putString("page_name", "全部服务号")
            bundle.putString("unique_id", "20000053")
            bundle.putString("ext_info", extInfo)
            bundle.putString("object_type", "subscription")
            bundle.putString("object_name", name)
            bundle.putString("page_eng_name", "page_follow_subscription")
            bundle.putString("element_id", "click_list_subscription_content")
            bundle.putString("element_content", "服务号列表内容")
            TraceReport.report("user_behavior_event", bundle)
        }

        //全部服务号-查看服务号详细资料
        fun clickListSubscriptionDetails(title: String, sid: String) {
            // Same object and page keys as clickButtonFollow; only element_id, element_content and
            // unique_id set it apart.
            val bundle = Bundle()
            bundle.putString("module_name1", "通讯录")
            bundle.putString("module_name2", "已关注服务号")
            bundle.putString("module_name3", "全部服务号")
            bundle.putString("page_name", "全部服务号")
            bundle.putString("object_type", "subscription")
            bundle.putString("object_name", title)
            bundle.putString("object_id", sid)
            bundle.putString("page_eng_name", "page_all_subscription")
            bundle.putString("unique_id", "20000057")
            bundle.putString("element_id", "click_list_subscription_details")
            bundle.putString("element_content", "查看服务号详细资料")
            TraceReport.report("user_behavior_event", bundle)
        }

        //通讯录-已关注服务号-加号
        fun clickButtonAddFollowSubscription() {
            // Uses the generic element_id "click_button_add". The followed subscriptions
            // page_eng_name and unique_id identify where it came from.
            val bundle = Bundle()
            bundle.putString("module_name1", "通讯录")
            bundle.putString("module_name2", "已关注服务号")
            bundle.putString("page_name", "已关注服务号")
            bundle.putString("element_id", "click_button_add")
            bundle.putString("element_content", "加号")
            bundle.putString("unique_id", "20000055")
            bundle.putString("page_eng_name", "page_follow_subscription")
            TraceReport.report("user_behavior_event", bundle)
        }

        //插件-创建群组-普通群-群组
        fun clickButtonGroup() {
            // Shares element_id "click_button_group" with clickButtonContactsGroup. Here it is
            // reported from the plugin common group page, with page_eng_name "page_commongroup".
            val bundle = Bundle()
            bundle.putString("module_name1", "插件")
            bundle.putString("module_name2", "创建群组")
            bundle.putString("module_name3", "普通群")
            bundle.putString("page_name", "普通群")
            bundle.putString("page_eng_name", "page_commongroup")
            bundle.putString("element_id", "click_button_group")
            bundle.putString("element_content", "群组")
            bundle.putString("unique_id", "70000044")
            TraceReport.report("user_behavior_event", bundle)
        }

        //插件-创建群组-普通群
        fun clickButtonCommonCreateGroup() {
            // Plugin create group event with two module levels. The common group page events that
            // follow add module_name3.
            val bundle = Bundle()
            bundle.putString("module_name1", "插件")
            bundle.putString("module_name2", "创建群组")
            bundle.putString("page_name", "创建群组")
            bundle.putString("page_eng_name", "page_creategroup")
            bundle.putString("element_id", "click_button_commongroup")
            bundle.putString("element_content", "普通群")
            bundle.putString("unique_id", "70000037")
            TraceReport.report("user_behavior_event", bundle)
        }

        //插件-创建群组-普通群-面对面建群
        fun clickButtonFaceToFace() {
            // Reports the face-to-face entry. clickButtonIntoGroupChat reports a later tap on the
            // same page with its own element_id and unique_id.
            val bundle = Bundle()
            bundle.putString("module_name1", "插件")
            bundle.putString("module_name2", "创建群组")
            bundle.putString("module_name3", "普通群")
            bundle.putString("page_name", "普通群")
            bundle.putString("page_eng_name", "page_commongroup")
            bundle.putString("element_id", "click_button_facetoface")
            bundle.putString("element_content", "面对面建群")
            bundle.putString("unique_id", "70000039")
            TraceReport.report("user_behavior_event", bundle)
        }

        //插件-创建群组-普通群-组织架构
        fun clickButtonOrganize() {
            // Uses element_id "click_button_organize", distinct from the contacts page
            // "click_button_organiza", so the two organization taps never share an id.
            val bundle = Bundle()
            bundle.putString("module_name1", "插件")
            bundle.putString("module_name2", "创建群组")
            bundle.putString("module_name3", "普通群")
            bundle.putString("page_name", "普通群")
            bundle.putString("page_eng_name", "page_commongroup")
            bundle.putString("element_id", "click_button_organize")
            bundle.putString("element_content", "组织架构")
            bundle.putString("unique_id", "70000043")
            TraceReport.report("user_behavior_event", bundle)
        }

        //插件-创建群组-普通群-面对面建群_进入群聊
        fun clickButtonIntoGroupChat() {
            // Fixed event on the common group page. Its element_content combines the face-to-face
            // label with the step reported here.
            val bundle = Bundle()
            bundle.putString("module_name1", "插件")
            bundle.putString("module_name2", "创建群组")
            bundle.putString("module_name3", "普通群")
            bundle.putString("page_name", "普通群")
            bundle.putString("page_eng_name", "page_commongroup")
            bundle.putString("element_id", "click_button_intogroupchat")
            bundle.putString("element_content", "面对面建群_进入群聊")
            bundle.putString("unique_id", "70000040")
            TraceReport.report("user_behavior_event", bundle)
        }

        //插件-创建群组-普通群-确认创建普通群
        fun clickButtonCommonGroupFix(name: String) {
            // Overload that records the group name under object_name with object_type "title".
            // Call sites with no name reach the no-argument overload, which reports a different
            // path and unique_id.
            val bundle = Bundle()
            bundle.putString("module_name1", "插件")
            bundle.putString("module_name2", "创建群组")
            bundle.putString("module_name3", "普通群")
            bundle.putString("page_name", "普通群")
            bundle.putString("page_eng_name", "page_commongroup")
            bundle.putString("element_id", "click_button_commongroupfix")
            bundle.putString("element_content", "确认创建普通群")
            bundle.putString("object_type", "title")
            bundle.putString("object_name", name)
            bundle.putString("unique_id", "70000046")
            TraceReport.report("user_behavior_event", bundle)
        }

        //搜索-点击搜索框
        fun clickInputSearch(currentItem: Int) {
            // currentItem is a tab index, not a label. It is translated below and never written
            // itself.
            val bundle = Bundle()
            bundle.putString("module_name1", "基础服务")
            bundle.putString("module_name2", "搜索")
            bundle.putString("page_name", "搜索")
            bundle.putString("element_id", "click_input_search")
            bundle.putString("element_content", "点击搜索框")
            bundle.putString("unique_id", "30000010")
            bundle.putString("object_type", "tab")
            bundle.putString("page_eng_name", "page_search")
            // Indexes 0 to 6 map to fixed labels; for example clickInputSearch(3) writes
            // object_name "群组". Any other value, such as -1 or 7, matches no branch, so the event
            // is still sent with object_type "tab" but no object_name. This table must stay in
            // step with the one in reportSearchResult.
            when (currentItem) {
                0 -> bundle.putString("object_name", "全部")
                1 -> bundle.putString("object_name", "联系人")
                2 -> bundle.putString("object_name", "部门")
                3 -> bundle.putString("object_name", "群组")
                4 -> bundle.putString("object_name", "聊天记录")
                5 -> bundle.putString("object_name", "服务号")
                6 -> bundle.putString("object_name", "应用")
            }
            TraceReport.report("user_behavior_event", bundle)
        }

        //搜索-搜索结果返回
        fun reportSearchResult(result: String, currentItem: Int) {
            // result goes into ext_info unchanged, and currentItem is translated by the same 0 to
            // 6 table as in clickInputSearch.
            val bundle = Bundle()
            bundle.putString("module_name1", "基础服务")
            bundle.putString("module_name2", "搜索")
            bundle.putString("element_id", "display_result_search")
            bundle.putString("element_content", "搜索结果返回")
            // For example, reportSearchResult(r, 4) sets object_name "聊天记录" and ext_info r. An
            // index outside 0 to 6 leaves object_name unset, but every other key is still written.
            when (currentItem) {
                0 -> bundle.putString("object_name", "全部")
                1 -> bundle.putString("object_name", "联系人")
                2 -> bundle.putString("object_name", "部门")
                3 -> bundle.putString("object_name", "群组")
                4 -> bundle.putString("object_name", "聊天记录")
                5 -> bundle.putString("object_name", "服务号")
                6 -> bundle.putString("object_name", "应用")
            }
            bundle.putString("object_type", "tab")
            bundle.putString("ext_info", result)
            bundle.putString("unique_id", "30000017")
            bundle.putString("page_eng_name", "page_search")
            bundle.putString("page_name", "搜索")
            TraceReport.report("user_behavior_event", bundle)
        }

        //搜索-清除
        fun clickIconClear(currentTab: String) {
            // Takes the tab label itself rather than an index, so object_name is whatever string
            // the caller passes, with no check for empty.
            val bundle = Bundle()
            bundle.putString("module_name1", "基础服务")
            bundle.putString("module_name2", "搜索")
            bundle.putString("page_name", "搜索")
            bundle.putString("element_id", "click_icon_clear")
            bundle.putString("element_content", "清除")
            bundle.putString("unique_id", "30000011")
            bundle.putString("object_type", "tab")
            bundle.putString("object_name", currentTab)
            bundle.putString("page_eng_name", "page_search")
            TraceReport.report("user_behavior_event", bundle)
        }

        //搜索-搜索结果点击
        fun clickResultSearch(currentTab: String) {
            // object_type "tab" is always written, but object_name is skipped when currentTab is
            // empty.
            val bundle = Bundle()
            bundle.putString("module_name1", "基础服务")
            bundle.putString("module_name2", "搜索")
            bundle.putString("page_name", "搜索")
            bundle.putString("element_id", "click_result_search")
            bundle.putString("element_content", "搜索结果点击")
            bundle.putString("object_type", "tab")
            bundle.putString("ext_info", "群组")
            if (!TextUtils.isEmpty(currentTab)) {
                bundle.putString("object_name", currentTab)
            }
            bundle.putString("unique_id", "30000018")
            bundle.putString("page_eng_name", "page_search")
            TraceReport.report("user_behavior_event", bundle)
        }

        //搜索-搜索历史-点击
        fun clickLabelHistWords(currentTab: String, keyword: String) {
            // Both arguments are written as given: the tab label to object_name and the history
            // keyword to ext_info. Neither is checked for empty.
            val bundle = Bundle()
            bundle.putString("module_name1", "基础服务")
            bundle.putString("module_name2", "搜索")
            bundle.putString("page_name", "搜索")
            bundle.putString("element_content", "搜索历史")
            bundle.putString("unique_id", "30000016")
            bundle.putString("page_eng_name", "page_search")
            bundle.putString("object_type", "tab")
            bundle.putString("object_name", currentTab)
            bundle.putString("ext_info", keyword)
            bundle.putString("element_id", "click_label_hist_words")
            TraceReport.report("user_behavior_event", bundle)
        }

        // 个人详情卡片页面
        fun pagePersonalDetails() {
            // Page view for the personal details card. clickButtonViewphoneNumber reports taps on
            // the same page with the same module and page keys.
            val bundle = Bundle()
            bundle.putString("module_name1", "插件")
            bundle.putString("module_name2", "个人详情卡片")
            bundle.putString("page_name", "个人详情卡片")
            bundle.putString("page_eng_name", "page_personal_details")
            bundle.putString("unique_id", "70000023")
            TraceReport.report("page_view", bundle)
        }

        //消息页面
        fun pageMessage() {
            // Page view with one module level. It goes out under "page_view", a different event
            // name from the message page taps that share page_eng_name "page_message".
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("page_name", "消息")
            bundle.putString("page_eng_name", "page_message")
            bundle.putString("unique_id", "10000002")
            TraceReport.report("page_view", bundle)
        }

        //通讯录页面
        fun pageContacts() {
            // Page view for contacts, built the same way as pageMessage: one module level, page
            // keys and unique_id only.
            val bundle = Bundle()
            bundle.putString("module_name1", "通讯录")
            bundle.putString("page_name", "通讯录")
            bundle.putString("page_eng_name", "page_contacts")
            bundle.putString("unique_id", "20000002")
            TraceReport.report("page_view", bundle)
        }

        //我的-个人二维码
        fun clickButtonPersonalCard() {
            // "My" page event; no user id or card content is attached.
            val bundle = Bundle()
            bundle.putString("module_name1", "我的")
            bundle.putString("page_name", "我的")
            bundle.putString("page_eng_name", "page_my")
            bundle.putString("element_content", "个人二维码")
            bundle.putString("element_id", "click_button_personal_card")
            bundle.putString("unique_id", "60000004")
            TraceReport.report("user_behavior_event", bundle)
        }

        //我的-我的信息
        fun clickButtonMyInformation() {
            // Fixed "my" page event with page_eng_name "page_my", like the other "my" page taps
            // before the settings group.
            val bundle = Bundle()
            bundle.putString("module_name1", "我的")
            bundle.putString("page_name", "我的")
            bundle.putString("element_id", "click_button_myinformation")
            bundle.putString("element_content", "我的信息")
            bundle.putString("page_eng_name", "page_my")
            bundle.putString("unique_id", "60000007")
            TraceReport.report("user_behavior_event", bundle)
        }

        //我的-我的收藏
        fun clickButtonMyCollect() {
            // Same fixed key set as the other "my" page taps; only element_id, element_content and
            // unique_id change.
            val bundle = Bundle()
            bundle.putString("module_name1", "我的")
            bundle.putString("page_name", "我的")
            bundle.putString("element_content", "我的收藏")
            bundle.putString("element_id", "click_button_mycollect")
            bundle.putString("page_eng_name", "page_my")
            bundle.putString("unique_id", "60000009")
            TraceReport.report("user_behavior_event", bundle)
        }

        //我的-设置
        fun clickBttonSetup() {
            // Last of the "my" page events that set page_eng_name "page_my"; the settings events
            // after it set no page_eng_name.
            val bundle = Bundle()
            bundle.putString("module_name1", "我的")
            bundle.putString("page_name", "我的")
            bundle.putString("element_content", "设置")
            bundle.putString("element_id", "click_button_setup")
            bundle.putString("page_eng_name", "page_my")
            bundle.putString("unique_id", "60000011")
            TraceReport.report("user_behavior_event", bundle)
        }

        //我的-设置-账号与安全
        fun clickButtonCount() {
            // From here through clickButtonFeedback, the settings events write no page_eng_name,
            // so only page_name and the module keys give their location. The element_id literals
            // here use mixed case.
            val bundle = Bundle()
            bundle.putString("module_name1", "我的")
            bundle.putString("module_name2", "设置")
            bundle.putString("page_name", "设置")
            bundle.putString("element_content", "账号与安全")
            bundle.putString("element_id", "click_button_Count")
            bundle.putString("unique_id", "60000012")
            TraceReport.report("user_behavior_event", bundle)
        }

        //我的-设置-新消息设置
        fun clickButtonMassageSetup() {
            // The element_id is the mixed-case literal "click_button_MassageSetup", and it is
            // reported exactly as written.
            val bundle = Bundle()
            bundle.putString("module_name1", "我的")
            bundle.putString("module_name2", "设置")
            bundle.putString("page_name", "设置")
            bundle.putString("element_content", "新消息设置")
            bundle.putString("element_id", "click_button_MassageSetup")
            bundle.putString("unique_id", "60000013")
            TraceReport.report("user_behavior_event", bundle)
        }

        //我的-设置-清理缓存
        fun clickButtonClearCache() {
            // Fixed event; no cache size or result is included, only the tap.
            val bundle = Bundle()
            bundle.putString("module_name1", "我的")
            bundle.putString("module_name2", "设置")
            bundle.putString("page_name", "我的")
            bundle.putString("element_content", "清理缓存")
            bundle.putString("element_id", "click_button_ClearCache")
            bundle.putString("unique_id", "60000026")
            TraceReport.report("user_behavior_event", bundle)
        }

        //我的-设置-清空所有消息记录
        fun clickButtonClearChat() {
            // Records the tap only; no message count is attached and nothing is cleared by this
            // code.
            val bundle = Bundle()
            bundle.putString("module_name1", "我的")
            bundle.putString("module_name2", "设置")
            bundle.putString("page_name", "我的")
            bundle.putString("element_content", "清空所有消息记录")
            bundle.putString("element_id", "click_button_ClearChat")
            bundle.putString("unique_id", "60000027")
            TraceReport.report("user_behavior_event", bundle)
        }

        //我的-设置-关于
        fun clickButtonAbout() {
            // Two module levels; page_name and element_content hold the same literal.
            val bundle = Bundle()
            bundle.putString("module_name1", "我的")
            bundle.putString("module_name2", "设置")
            bundle.putString("page_name", "关于")
            bundle.putString("element_content", "关于")
            bundle.putString("element_id", "click_button_About")
            bundle.putString("unique_id", "60000028")
            TraceReport.report("user_behavior_event", bundle)
        }

        //我的-设置-关于-版本更新
        fun clickButtonVersionUpdate() {
            // Three module levels; page_name and element_content hold the same literal, and no
            // version string is attached.
            val bundle = Bundle()
            bundle.putString("module_name1", "我的")
            bundle.putString("module_name2", "设置")
            bundle.putString("module_name3", "关于")
            bundle.putString("page_name", "版本更新")
            bundle.putString("element_content", "版本更新")
            bundle.putString("element_id", "click_button_VersionUpdate")
            bundle.putString("unique_id", "60000029")
            TraceReport.report("user_behavior_event", bundle)
        }

        //我的-设置-关于-用户服务协议
        fun clickButtonTerms() {
            // Same three-level pattern as clickButtonVersionUpdate, with its own element_id and
            // unique_id.
            val bundle = Bundle()
            bundle.putString("module_name1", "我的")
            bundle.putString("module_name2", "设置")
            bundle.putString("module_name3", "关于")
            bundle.putString("page_name", "用户服务协议")
            bundle.putString("element_content", "用户服务协议")
            bundle.putString("element_id", "click_button_Terms")
            bundle.putString("unique_id", "60000030")
            TraceReport.report("user_behavior_event", bundle)
        }

        //我的-设置-关于-隐私协议
        fun clickButtonPrivacy() {
            // Same three-level pattern as the other entries under the about level; no
            // page_eng_name.
            val bundle = Bundle()
            bundle.putString("module_name1", "我的")
            bundle.putString("module_name2", "设置")
            bundle.putString("module_name3", "关于")
            bundle.putString("page_name", "隐私协议")
            bundle.putString("element_content", "隐私协议")
            bundle.putString("element_id", "click_button_Privacy")
            bundle.putString("unique_id", "60000031")
            TraceReport.report("user_behavior_event", bundle)
        }

        //我的-设置-关于-意见反馈
        fun clickButtonFeedback() {
            // Same three-level pattern; only the tap is reported, not any feedback content.
            val bundle = Bundle()
            bundle.putString("module_name1", "我的")
            bundle.putString("module_name2", "设置")
            bundle.putString("module_name3", "关于")
            bundle.putString("page_name", "意见反馈")
            bundle.putString("element_content", "意见反馈")
            bundle.putString("element_id", "click_button_Feedback")
            bundle.putString("unique_id", "60000032")
            TraceReport.report("user_behavior_event", bundle)
        }

        //公共-消息
        fun clickButtonMessage() {
            // Only module_name1, element_id, element_content and unique_id are set, with no page
            // keys, for this and the two events that follow.
            val bundle = Bundle()
            bundle.putString("module_name1", "公共")
            bundle.putString("element_id", "click_button_message")
            bundle.putString("element_content", "消息")
            bundle.putString("unique_id", "90000012")
            TraceReport.report("user_behavior_event", bundle)
        }

        //公共-工作台
        fun clickButtonWorkplace() {
            // Same four-key Bundle as clickButtonMessage, with its own element_id and unique_id.
            val bundle = Bundle()
            bundle.putString("module_name1", "公共")
            bundle.putString("element_id", "click_button_workplace")
            bundle.putString("element_content", "工作台")
            bundle.putString("unique_id", "90000014")
            TraceReport.report("user_behavior_event", bundle)
        }

        //公共-通讯录
        fun clickButtonContacts() {
            // Same four-key Bundle as clickButtonMessage; unique_id is the only value that orders
            // it among the three.
            val bundle = Bundle()
            bundle.putString("module_name1", "公共")
            bundle.putString("element_id", "click_button_contacts")
            bundle.putString("element_content", "通讯录")
            bundle.putString("unique_id", "90000013")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-会话列表-多选
        fun clickButtonMultiselect() {
            // Starts the multiselect group (delete, mark read, finish, select all), which share
            // module_name2 "会话列表" and page_eng_name "page_message".
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "会话列表")
            bundle.putString("page_name", "消息")
            bundle.putString("page_eng_name", "page_message")
            bundle.putString("element_id", "click_button_multiselect")
            bundle.putString("element_content", "多选")
            bundle.putString("unique_id", "10000310")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-会话列表-多选-删除
        fun clickButtonDelete() {
            // No-argument overload: the multiselect delete on the message page. element_id
            // "click_button_delete" is also used by clickButtonDeleteMessage and by the
            // two-argument overload, so element_content and unique_id tell them apart.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "会话列表")
            bundle.putString("page_name", "消息")
            bundle.putString("page_eng_name", "page_message")
            bundle.putString("element_id", "click_button_delete")
            bundle.putString("element_content", "多选_删除")
            bundle.putString("unique_id", "10000313")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-会话列表-删除
        fun clickButtonDeleteMessage() {
            // Single conversation delete. It has the same element_id as the multiselect delete,
            // but its element_content lacks the multiselect prefix and it has its own unique_id.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "会话列表")
            bundle.putString("page_name", "消息")
            bundle.putString("page_eng_name", "page_message")
            bundle.putString("element_id", "click_button_delete")
            bundle.putString("element_content", "删除")
            bundle.putString("unique_id", "10000316")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-会话列表-多选-标记为已读
        fun clickButtonMarkRead() {
            // Multiselect action with no count of conversations marked; every call sends the same
            // Bundle.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "会话列表")
            bundle.putString("page_name", "消息")
            bundle.putString("page_eng_name", "page_message")
            bundle.putString("element_id", "click_button_markread")
            bundle.putString("element_content", "多选_标记为已读")
            bundle.putString("unique_id", "10000314")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-会话列表-多选-完成
        fun clickButtonFinish() {
            // Closing step of multiselect, reported with its own element_id and unique_id; nothing
            // about the selection is attached.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "会话列表")
            bundle.putString("page_name", "消息")
            bundle.putString("page_eng_name", "page_message")
            bundle.putString("element_id", "click_button_finish")
            bundle.putString("element_content", "多选_完成")
            bundle.putString("unique_id", "10000311")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-会话列表-多选-全选
        fun clickButtonAllChoose() {
            // Select-all tap; the number of items selected is not included.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "会话列表")
            bundle.putString("page_name", "消息")
            bundle.putString("page_eng_name", "page_message")
            bundle.putString("element_id", "click_button_allchoose")
            bundle.putString("element_content", "多选_全选")
            bundle.putString("unique_id", "10000312")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-会话列表-置顶
        fun clickButtonTop() {
            // No-argument overload for pinning on the message conversation list. The two-argument
            // clickButtonTop is the subscription assistant version carrying name and sid.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "会话列表")
            bundle.putString("page_name", "消息")
            bundle.putString("page_eng_name", "page_message")
            bundle.putString("element_id", "click_button_top")
            bundle.putString("element_content", "置顶")
            bundle.putString("unique_id", "10000315")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-会话列表-点击服务号助手
        fun clickButtonSubscription() {
            // Shares element_id "click_button_subscription" with clickButtonContactsSubscription.
            // This one carries module_name2 and page_eng_name "page_message".
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "会话列表")
            bundle.putString("page_name", "消息")
            bundle.putString("page_eng_name", "page_message")
            bundle.putString("element_id", "click_button_subscription")
            bundle.putString("element_content", "服务号助手")
            bundle.putString("unique_id", "10000306")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-会话列表-点击文件传输
        fun clickButtonFiletransfer() {
            // Fixed conversation list event with its own element_id; no file or transfer data is
            // attached.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "会话列表")
            bundle.putString("page_name", "消息")
            bundle.putString("page_eng_name", "page_message")
            bundle.putString("element_id", "click_button_filetransfer")
            bundle.putString("element_content", "文件传输")
            bundle.putString("unique_id", "10000305")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-会话列表-点击群助手
        fun clickButtonGroupAide() {
            // Fixed conversation list event, the last of the message list entry taps, with no
            // parameters.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "会话列表")
            bundle.putString("page_name", "消息")
            bundle.putString("page_eng_name", "page_message")
            bundle.putString("element_id", "click_button_groupaide")
            bundle.putString("element_content", "群助手")
            bundle.putString("unique_id", "10000308")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-群聊右上角组件-群设置-群二维码_分享成功
        fun serverShareSuccess() {
            // Shares element_id "server_sharesuccess" and element_content with groupShareSuccess.
            // This one is reported from group settings, with page_eng_name "page_groupsetup" and
            // three module levels.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "群聊右上角组件")
            bundle.putString("module_name3", "群设置")
            bundle.putString("page_name", "群设置")
            bundle.putString("page_eng_name", "page_groupsetup")
            bundle.putString("element_id", "server_sharesuccess")
            bundle.putString("element_content", "群二维码_分享成功")
            bundle.putString("unique_id", "10000241")
            TraceReport.report("user_behavior_event", bundle)
        }

        //消息-群聊右上角组件-群信息-群二维码_分享成功
        fun groupShareSuccess() {
            // Group info page version of the share-success event: four module levels and
            // page_eng_name "page_groupmessage", with its own unique_id.
            val bundle = Bundle()
            bundle.putString("module_name1", "消息")
            bundle.putString("module_name2", "群聊右上角组件")
            bundle.putString("module_name3", "群设置")
            bundle.putString("module_name4", "群信息")
            bundle.putString("page_name", "群信息")
            bundle.putString("page_eng_name", "page_groupmessage")
            bundle.putString("element_id", "server_sharesuccess")
            bundle.putString("element_content", "群二维码_分享成功")
            bundle.putString("unique_id", "10000267")
            TraceReport.report("user_behavior_event", bundle)
        }
    }
}
