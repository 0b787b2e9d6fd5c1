/*
 * Holds the server routes as string constants relative to the service host; NetworkManager puts
 * the current host in front of each one before sending. Interface fields are implicitly public,
 * static and final, and since serverHead is itself a constant, each serverHead concatenation folds
 * into one compile-time string. Most routes take the path form index.php/mobile/controller/action,
 * and a few use a query string with act and op parameters. Several constants share a path:
 * forgetPassword and changePassword both name connect/find_password, so the server cannot tell
 * them apart by route.
 */
package com.obratia.dyzyb.net;

public interface Apis {

    /**
     * Shared prefix for path-style routes. With it, login becomes index.php/mobile/login/index,
     * and NetworkManager then puts the host in front.
     */
    String serverHead="index.php/";
    /**
     * get_tixian is exactly equal to serverHead, and grade_vip differs only by a trailing question
     * mark, so neither names a controller or action in its path.
     */
    String get_tixian = "index.php/";
    String grade_vip = "index.php/?";
    /**
     * Query-style route: controller and action travel as the act and op parameters rather than as
     * path segments, so it is written out in full instead of being built from serverHead.
     */
    String update_phone = "index.php/?act=connect&op=changePhone"; //修改手机号
    /**
     * These three are written as literals, yet they give the same text as serverHead followed by
     * the mobile path.
     */
    String del_bank_card = "index.php/mobile/member_bank/del_bank_card"; //银行卡删除(官网)
    String channel_list = "index.php/mobile/member_bank/channel_list"; //通道集合(app)
    String bank_card_add = "index.php/mobile/member_bank/bank_card_add"; //银行卡添加(app)

//获取验证码
    String getMobileCode=serverHead+"mobile/connect/get_sms_captcha";
    //检测手机号是否注册
    String checkMobileCode=serverHead+"mobile/connect/check_sms_captcha";
    //忘记密码
    String forgetPassword=serverHead+"mobile/connect/find_password";
    //注册
    String register=serverHead+ "mobile/connect/sms_register";
    //检查手机号是否被邀请
    String check_inviter=serverHead+ "mobile/Connect/check_inviter";
    //登录
    String login=serverHead+ "mobile/login/index";
    //退出登录
    String logout=serverHead+ "mobile/logout/index";
    //首页轮播
    String get_banner= serverHead+ "mobile/index/get_show_list";
    //获取信息背景图
    String get_inforbg_list= serverHead+ "mobile/index/get_inforbg_list";
    //获取版本信息
    String versionCode=serverHead+ "mobile/index/get_app_version_info";
    //获取站点域名
    String get_site_domain=serverHead+ "mobile/index/get_site_domain";
    //会员信息
    String memberDataInfo=serverHead+ "mobile/member/get_member_info";
    //修改密码
    String changePassword=serverHead+ "mobile/connect/find_password";
    //竖幅广告
    String get_platbg_list=serverHead+ "mobile/index/get_platbg_list";
    //横幅广告
    String get_platbga_list=serverHead+ "mobile/index/get_platbga_list";
    //修改会员信息
    String editMemberDataInfo=serverHead+ "mobile/member/edit_member_info";
    //绑定银行卡列表
    String bank_get_mcc=serverHead+ "mobile/member_bank/get_bank";
    //上传图片
    String uploadImage=serverHead+ "mobile/member/img_upload";
    //省市区列表
    String get_areas_list=serverHead+ "mobile/area/area_list";
    //获取绑定银行卡
    String member_bank=serverHead+ "mobile/member_bank/index";
    //申请成为代理商
    String member_approve=serverHead+ "mobile/member/member_approve";

    /**
     * The routes from here on are built from serverHead. The letter case of the controller segment
     * varies, for example Mystock and mystock, and each is sent exactly as written.
     */
    String order_list=serverHead+ "mobile/member/order_list";//订单
    String goods_merchant=serverHead+ "mobile/Mystock/goods_merchant";//传递信息

    String feedback_add=serverHead+ "mobile/memberfeedback/feedback_add";//添加反馈

    /**
     * The Statistics routes share one controller and differ only in the action name after it.
     */
    String get_total_trading_month=serverHead+ "mobile/Statistics/get_total_trading_month";//横向条形图（全部交易数和金额）
    //type 类型 1机具 2耗材 3SIM卡
    String get_merchant_trading_month=serverHead+ "mobile/Statistics/get_merchant_trading_month";//交易情况按商户类型划分
    String get_channel_trading_month=serverHead+ "mobile/Statistics/get_channel_trading_month";//交易情况按渠道类型划分
    String get_activation_month=serverHead+ "mobile/Statistics/get_activation_month";//激活情况
    String get_month_activation=serverHead+ "mobile/Statistics/get_month_activation";//激活情况（每月)
    String get_activation_tend=serverHead+ "mobile/Statistics/get_activation_tend";//激活趋势（每日) 1机具 2耗材 3SIM卡
    String get_trading_month=serverHead+ "mobile/Statistics/get_trading_month";//交易趋势
    String get_trading_tend=serverHead+ "mobile/Statistics/get_trading_tend";//交易情况(日）
    String get_average_list=serverHead+ "mobile/Statistics/get_average_list";//平均值
    String get_increase=serverHead+ "mobile/Statistics/get_increase";//增幅
    String get_total_activation=serverHead+ "mobile/Statistics/get_total_activation";//激活交易趋势
    String get_form_earnings=serverHead+ "mobile/Statistics/get_form_earnings";//我的收益
    String get_total_earnings=serverHead+ "mobile/Statistics/get_total_earnings";//收益情况
    String Supportfund_add=serverHead+ "mobile/Supportfund/add";//个人扶持金
    String get_sn_average=serverHead+ "mobile/Statistics/get_sn_average";//累计收益
    String my_trend=serverHead+ "mobile/Statistics/my_trend";//我的趋势图
    String my_stats=serverHead+ "mobile/Statistics/my_stats";//我的统计
    String balance_change=serverHead+ "mobile/Statistics/balance_change";//余额变动
    /**
     * These three share the Merchantservice controller and differ only in the action they name.
     */
    String get_sn_list=serverHead+"mobile/Merchantservice/get_sn_list";//商户服务列表
    String merchant_list=serverHead+"mobile/Merchantservice/merchant_list";//商户服务 商户
    String shop_list=serverHead+"mobile/Merchantservice/shop_list";//商户服务 店铺

    /**
     * Same path as get_memberinviter below, so both constants reach the same action.
     */
    String get_my_qrcode_inviter=serverHead+ "mobile/Memberinviter/get_my_qrcode_inviter";//我的二维码

    //扶持金接口
    String get_freezeMb_list=serverHead+ "mobile/Mystock/get_freezeMb_list";//扶持金列表

    String get_media=serverHead+ "mobile/information/index";//媒资中心

    /**
     * Duplicates the path of get_my_qrcode_inviter; the two names are interchangeable as far as
     * the route goes.
     */
    String get_memberinviter=serverHead+ "mobile/Memberinviter/get_my_qrcode_inviter"; //获取分享信息

    String information_like=serverHead+ "mobile/information/information_like"; //媒资点赞

    String information_share=serverHead+ "mobile/information/information_share"; //媒资分享
    /**
     * Query-style route like update_phone, kept as a full literal without serverHead.
     */
    String add_dynamic="index.php/?act=fans_drying_list&op=releaseASheet";//发布动态

    /**
     * Route named for fetching a form token; NetworkManager's formToken overload is the request
     * form that carries a token in its PBPublic header.
     */
    String get_form_token=serverHead+ "mobile/index/get_form_token"; //获取令牌

    String my_partners_list=serverHead+ "mobile/member/my_partners_list"; //我的伙伴
    String get_levels_instructions=serverHead+ "mobile/agent_policy/get_levels_instructions"; //等级说明
    String my_partner_page=serverHead+ "mobile/member/my_partner_page";//合伙人详情

    /**
     * These agent_policy routes read policy options, set and show a policy, and change a partner's
     * policy, all under the same lowercase controller.
     */
    String get_policy_options=serverHead+ "mobile/agent_policy/get_policy_options";//酬劳调配
    String set_policy=serverHead+ "mobile/agent_policy/set_policy";//修改政策
    String show_policy=serverHead+ "mobile/agent_policy/show_policy";//查看政策
    String modify_partner_policy=serverHead+ "mobile/agent_policy/modify_partner_policy";//修改伙伴政策
    String get_kfu_info=serverHead+ "mobile/index/get_kfu_info";//客服信息


    /**
     * These two use the lowercase mystock controller, while most stock routes below use Mystock;
     * the case is kept as written.
     */
    String myMachineType = serverHead + "mobile/mystock/myMachineType"; // 厂商机型一级
    String myMachineGcTypeList = serverHead + "mobile/mystock/myMachineGcTypeList"; // 厂商机型二级
    String myGcMachine = serverHead + "mobile/mystock/myGcMachine"; // 库存查询看机型
    String searchSNCodeGoods = serverHead + "mobile/mystock/searchSNCodeGoods"; // 机型搜索
    String withdraw_list = serverHead + "mobile/Withdraw/withdraw_list"; // 提现列表
    String get_manufacturer_model = serverHead + "mobile/Mystock/get_manufacturer_model"; // 厂商机型第二步
    String get_sn_transfer_list = serverHead + "mobile/Mystock/get_sn_transfer_list"; // 获取平台划拨sn号
    String showProductSNCode = serverHead + "mobile/Mystock/showProductSNCode"; // SN码查询 map
    String get_sn_transfer_detail = serverHead + "mobile/Mystock/get_sn_transfer_detail"; // 获取平台划拨详情
    /**
     * Edits stock item information under the same Mystock controller as the transfer queries above
     * it.
     */
    String edit_sn_transfer = serverHead + "mobile/Mystock/edit_sn_transfer";   // 修改库存物品的信息




    String get_transfer_mb_list = serverHead + "mobile/Mystock/get_transfer_mb_list"; // 平台划拨
    String adjustmentRate = serverHead + "mobile/Mystock/adjustmentRate"; // 调拨费率
    String allocationConfirm = serverHead + "mobile/Mystock/allocationConfirm"; // 获取调拨信息
    String title_list = serverHead + "mobile/Mystock/title_list"; // 添加机具、title
    String agent_policys = serverHead + "mobile/agent_policy/agent_policys"; // 代理政策列表
    String examineAllocationList = serverHead + "mobile/Mystock/examineAllocationList"; // 获取调拨申请列表
    String listOfMyBusiness = serverHead + "mobile/Mystock/listOfMyBusiness"; // 我的商户列表
    String myProductRateInfo = serverHead + "mobile/Mystock/myProductRateInfo"; // 我的商户机具费率列表
    String adjustMyRates = serverHead + "mobile/mystock/adjustMyRates"; // 调整我的机具费率信息
    String myMachineToolsList = serverHead + "mobile/Mystock/myMachineToolsList"; // 机具记录分页列表
    String allocationLogList = serverHead + "mobile/Mystock/allocationLogList"; // 分配记录信息列表
    String allocationLogInfo = serverHead + "mobile/Mystock/allocationLogInfo"; // 分配记录详情
    String getAuthLog = serverHead + "mobile/Agent_policy/getAuthLog"; // 获取审核记录列表
    String myMachine = serverHead + "mobile/Mystock/myMachine"; // 查看我的机具
    String applicationForSelf = serverHead + "mobile/Mystock/applicationForSelf"; // 为自己申请调拨
    /**
     * The constant name has no New suffix, yet its path calls initiateATransferNew, so code using
     * initiateATransfer reaches that action.
     */
    String initiateATransfer = serverHead + "mobile/Mystock/initiateATransferNew"; // 发起调拨
    /**
     * The callback action sits beside the transfer action in the same controller.
     */
    String initiateATransferBack = serverHead + "mobile/Mystock/initiateATransferBack"; // 发起回拨
    String updateSubmitAdjustmentRate = serverHead + "mobile/Mystock/updateSubmitAdjustmentRate"; // 提交我的调拨费率
    String showMyAllocationRateInfo = serverHead + "mobile/mystock/showMyAllocationRateInfo"; // 查看我的调拨费率信息
    String modifyActivateRewards = serverHead + "mobile/Mystock/modifyActivateRewards"; // 调整激活奖励
    String examineAllocationInfo = serverHead + "mobile/Mystock/examineAllocationInfo"; // 审核信息
    String examineAllocationDetail = serverHead + "mobile/Mystock/examineAllocationDetail"; // 审核详情
    String parentExamine = serverHead + "mobile/Mystock/parentExamine"; // 审核通过


    /**
     * Routes that the existing comments mark new and old sit side by side under the Agent_policy
     * controller; policySwitch below spells it agent_policy in lowercase.
     */
    String getSettingList = serverHead + "mobile/Agent_policy/getSettingList"; // 附加类目列表（新）
    String getSettingInfo = serverHead + "mobile/Agent_policy/getSettingInfo"; // 设置类目信息（新）
    String getAgentList = serverHead + "mobile/Agent_policy/getAgentList"; // 代理机构列表（新）
    String setMerchantRole = serverHead + "mobile/Agent_policy/setMerchantRole"; // 设置商户角色（老）
    String getAuthLogDetail = serverHead + "mobile/Agent_policy/getAuthLogDetail"; // 获取审核详情（老）
    String policySwitch = serverHead + "mobile/agent_policy/policySwitch"; //  政策切换（新）





    /**
     * The transfer-back list uses lowercase mystock, while get_merchant_list below uses Mystock.
     */
    String get_backTransfer_mb_list=serverHead+ "mobile/mystock/get_backTransfer_mb_list"; //划拨列表
    /**
     * The two shop routes use index and Index as the controller segment, each sent as written.
     */
    String get_shop_banner=serverHead+ "mobile/index/goodsIndex"; //回收商城接口：轮播信息
    String get_shop_recycle_list=serverHead+"mobile/Index/goodsList"; //回收商城接口：商品信息
    String get_merchant_list=serverHead+ "mobile/Mystock/get_merchant_list"; //商户列表
    String get_agreement=serverHead+ "mobile/index/get_agreement"; //获取协议信息
    /**
     * ali_pay and wechat_pay resolve to the same pay_new action, so any choice between the two
     * methods has to travel in the request data, not in the route.
     */
    String ali_pay=serverHead+ "mobile/Memberpayment/pay_new"; //支付宝支付
    String wechat_pay=serverHead+ "mobile/Memberpayment/pay_new"; //微信支付
    /**
     * pd_cash_list points at recharge/earnings_detail_list, the same path as Earnings_detail_list
     * below, while pd_cash_list_log uses member/pd_cash_list.
     */
    String pd_cash_list=serverHead+ "mobile/recharge/earnings_detail_list";
    String pd_cash_list_log=serverHead+ "mobile/member/pd_cash_list";   //提现记录
    String pd_cash_info=serverHead+ "mobile/member/pd_cash_info";                              //代理商提现
    String setting_info=serverHead+ "mobile/index/get_pd_cash_setting_info"; //提现设置说明
    String get_unread_info=serverHead+ "mobile/index/get_unread_info"; //获取未读消息
    /**
     * check_pd_pwd uses the Memberbuy controller, and check_pd_pwd2 further down uses memberbuy
     * with a different action.
     */
    String check_pd_pwd=serverHead+"mobile/Memberbuy/check_pd_pwd"; //判断支付密码是否正确
    String check_cash=serverHead+"mobile/recharge/check_cash"; //提交提现
    String reward_log=serverHead+ "mobile/member/reward_log";  //奖励记录
    String pointslog=serverHead+ "mobile/memberpoints/pointslog"; //积分记录
    String system_log=serverHead+"mobile/member/system_log";  //系统消息
    String update_paypwd=serverHead+ "mobile/member/update_paypwd"; //修改支付密码
    String signin_page=serverHead+ "mobile/membersignin/signin_page"; //每日签到页
    String signin=serverHead+ "mobile/membersignin/signin"; //每日签到
    String draw=serverHead+ "mobile/membersignin/draw"; //中奖记录

    /**
     * balancePayment uses lowercase memberpayment, while the pay routes above use Memberpayment.
     */
    String  balancePayment=serverHead+"mobile/memberpayment/balancePayment";       //余额支付
    String  check_pd_pwd2=serverHead+"mobile/memberbuy/check_pd_pwd2";       //判断支付密码是否正确



    /**
     * From here the routes are literals that begin with index.php/, the same text a serverHead
     * concatenation would give.
     */
    String Earnings_detail_list="index.php/mobile/recharge/earnings_detail_list";//收益列表

    String earnings_detail_info="index.php/mobile/recharge/earnings_detail_info";//收益详情

    String earnings_detail_statics="index.php/mobile/recharge/earnings_detail_statics";//统计

    String today_earnings="index.php/mobile/recharge/today_earnings";//今日收益

    String my_earnings="index.php/mobile/recharge/my_earnings";//我的收益

    String earnings_ranking="index.php/mobile/recharge/earnings_ranking";//收益排名

    /**
     * Both lists below come from the Mystock controller and differ only in the action name.
     */
    String get_agent_list="index.php/mobile/Mystock/get_agent_list";//获取代理商列表

    String get_partner_list="index.php/mobile/Mystock/get_partner_list";//获取我的合伙人列表

    String policy_goods = "index.php/mobile/agent_policy/policy_goods";//政策商品列表
    /**
     * Withdrawals are submitted to recharge/pd_cash_add, while get_tixian near the top holds only
     * the entry path.
     */
    String post_tixian = "index.php/mobile/recharge/pd_cash_add";//发起提现

    //获取政策日志
    String get_modify_policy_logs = "index.php/mobile/agent_policy/get_modify_policy_logs";
}
