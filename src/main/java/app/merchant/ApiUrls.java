/*
 * Builds the full endpoint addresses for the merchant back end by joining one environment base,
 * chosen from a saved user preference, with a fixed path for each endpoint. Every constant is a
 * static final field set when the class is first loaded, so each one calls getBaseUrl at that
 * moment and keeps the result. Changing the preference later has no effect on these strings until
 * the process restarts and the class loads again. The request helpers, such as MerchantRequests,
 * read these constants directly instead of building addresses themselves.
 */
package app.merchant;

import app.prefs.UserPrefs;

/**
 * Holds only static members. The constants below are evaluated in declaration order during class
 * initialization, and each one reads the preference again through getBaseUrl.
 */
public class ApiUrls {

    /**
     * Maps the stored environment code to a base address with no trailing slash, so appending a
     * path that starts with a slash gives exactly one separator. For code "1", loginUrl becomes
     * the beta base followed by /api/merchant/loginApp.
     */
    private static String getBaseUrl(){
        // Read fresh on every call from the shared preferences singleton. The switch below throws
        // NullPointerException if this returns null, and during class initialization that surfaces
        // as ExceptionInInitializerError, after which ApiUrls cannot be loaded in that process.
        String urlType = UserPrefs.getInstance().getUrlType();
        // Matching is exact string equality, so values such as " 1" or "01" match no case and fall
        // through to the default.
        switch (urlType){
            // For codes "0" and "1" the base already contains a /merchant-api path segment, so
            // login for "0" resolves to /merchant-api/api/merchant/loginApp on the dev host.
            case "0":
                return "http://dev.api-host.example/merchant-api";
            case "1":
                return "http://beta.api-host.example/merchant-api";
            // For code "2" the base has no extra path segment, so endpoint paths sit directly
            // under that host's root, as they do for the default.
            case "2":
                return "https://pre-merchant-api.example";
            // Any other value, including an empty string or an unknown code, lands here, so this
            // base is used unless the preference holds exactly one of the three codes above.
            default:
                return "https://merchant-api.example";
        }
    }

    // 登录
    public static final String loginUrl                             = getBaseUrl()+"/api/merchant/loginApp";
    // 营业额
    public static final String businessVolumeUrl                    = getBaseUrl()+"/api/merchant/businessVolume";
    // 查询票券信息
    public static final String ticketCodeUrl                        = getBaseUrl()+"/api/merchant/ticketCode";
    // 核销票券
    public static final String verificationUrl                      = getBaseUrl()+"/api/merchant/verification";
    // 查询可收款的账单
    public static final String queryEffectivePayBillUrl             = getBaseUrl()+"/api/merchant/payBill/queryEffectivePayBill";
    // 收款
    public static final String receivePaymentUrl                    = getBaseUrl()+"/api/merchant/payBill/receivePayment";
    // 账单状态查询
    public static final String queryPayBillStatusUrl                = getBaseUrl()+"/api/merchant/payBill/queryPayBillStatus";
    // 取消支付
    public static final String consoleCancelUrl                     = getBaseUrl()+"/api/merchant/payBill/consoleCancel";
    // 消息中心未读消息数
    public static final String unreadMessageCountUrl                = getBaseUrl()+"/api/messageInfo/messageInfoUnreadDesplay";
    // 电商概览
    public static final String ebusinessOverviewUrl                 = getBaseUrl()+"/api/merchant/index/ebusinessOverview";
    // 消息列表
    public static final String messageListUrl                       = getBaseUrl()+"/api/messageInfo/messageList";
    // 消息数量
    public static final String messageTotalNumUrl                   = getBaseUrl()+"/api/messageInfo/messageTotalNum";
    // 订单列表
    public static final String orderListUrl                         = getBaseUrl()+"/api/order/getOrderList";
    // 订单详情
    public static final String orderDetailUrl                       = getBaseUrl()+"/api/order/getOrderDetail";
    // 订单搜索
    public static final String orderSearchUrl                       = getBaseUrl()+"/api/order/search";
    // 账单订单详情
    public static final String payBillOrderDetailUrl                = getBaseUrl()+"/api/order/getPayBillOrderDetail";
    // 退款
    public static final String refundPayBillUrl                     = getBaseUrl()+"/api/merchant/payBill/refund";
    // 店铺电商订单信息
    public static final String ebusinessOrderListUrl                = getBaseUrl()+"/api/merchant/getEbusinessOrderList";
    // 店铺电商订单详细信息
    public static final String ebusinessOrderDetailUrl              = getBaseUrl()+"/api/merchant/getEbusinessOrderDetail";
    // 电商同意退款
    public static final String refundOrderUrl                       = getBaseUrl()+"/api/ebusiness/order/refundOrder";
    // 电商订单退款详细信息
    public static final String orderRefundInfoUrl                   = getBaseUrl()+"/api/merchant/ebusiness/getOrderRefundInfo";
    // 电商订单发货
    public static final String sendGoodsUrl                         = getBaseUrl()+"/api/ebusiness/order/sendGoods";
    // 电商订单修改发货信息
    public static final String updateOrderSendInfoUrl               = getBaseUrl()+"/api/ebusiness/order/updateOrderSendInfo";
    // 数据分析-营业数据
    public static final String businessDataUrl                      = getBaseUrl()+"/api/merchant/analysis/businessData";
    // 数据分析-店铺数据
    public static final String shopDataUrl                          = getBaseUrl()+"/api/merchant/analysis/shopData";
    // 查询原价活动是否开启
    public static final String originalSalesOpenedUrl               = getBaseUrl()+"/api/merchant/tuan/ifOriginalSalesOpened";
    // 店铺信息-店铺logo
    public static final String editLogoUrl                          = getBaseUrl()+"/api/merchant/shop/editLogo";
    // 店铺信息-handler店铺详细信息
    public static final String shopInfoUrl                          = getBaseUrl()+"/api/merchant/shop/shopInfo";
    // 店铺信息-handler保存店铺逻辑
    public static final String editShopUrl                          = getBaseUrl()+"/api/merchant/shop/editShop";
    // 账目明细服务
    public static final String settlementListUrl                    = getBaseUrl()+"/api/merchant/settle/settlementList";
    // 账目明细详情
    public static final String settlementInfoUrl                    = getBaseUrl()+"/api/merchant/settle/settlementInfo";
    // 原价商品页面
    public static final String tuanListUrl                          = getBaseUrl()+"/api/merchant/tuan/tuanList";
    // 保存原价活动
    public static final String addActivityUrl                       = getBaseUrl()+"/api/merchant/tuan/addActivity";
    // 原价分类列表
    public static final String tuanCategoryListUrl                  = getBaseUrl()+"/api/merchant/tuan/categoryList";
    // 编辑原价商品信息
    public static final String editActivityUrl                      = getBaseUrl()+"/api/merchant/tuan/editActivity";
    // 查询原价活动详情
    public static final String activityInfoUrl                      = getBaseUrl()+"/api/merchant/tuan/activityInfo";
    // 查询商家活动页
    public static final String tuanShopUrl                          = getBaseUrl()+"/api/merchant/tuan/tuanshop";
    // 员工列表
    public static final String employeeListUrl                      = getBaseUrl()+"/api/employeeManage/employeeList";
    // 员工列表-编辑更新员工信息
    public static final String updateEmployeeUrl                    = getBaseUrl()+"/api/employeeManage/update";
    // 员工列表-添加一个员工信息
    public static final String addEmployeeUrl                       = getBaseUrl()+"/api/employeeManage/add";
    // 扮演店铺管理员或者子账号
    public static final String assumeRoleUrl                        = getBaseUrl()+"/api/assumeRole";
    // 获取文件对象名
    public static final String objectNameUrl                        = getBaseUrl()+"/api/getObjectName";
    // 员工列表-返回角色列表
    public static final String roleListUrl                          = getBaseUrl()+"/api/employeeManage/getRoleList";
    // 返回真正的url
    public static final String realUrl                              = getBaseUrl()+"/realUrl";
    // 我的-修改密码
    public static final String changePasswordUrl                    = getBaseUrl()+"/api/merchant/changePassword";
    // 查询拼团ID
    public static final String tuanRequestIdUrl                     = getBaseUrl()+"/api/merchant/tuan/tuanRequestId";
    // 我的员工信息
    public static final String employeeInfoUrl                      = getBaseUrl()+"/api/merchant/getEmployeeInfo";
    // 查询拼团率
    public static final String pinScaleInfoUrl                      = getBaseUrl()+"/api/merchant/tuan/pin/pinScaleInfo";
    // 修改拼团率
    public static final String modifyPinScaleUrl                    = getBaseUrl()+"/api/merchant/tuan/pin/modifyPinScale";
    //新版本检查
    public static final String newestAppVersionUrl					= getBaseUrl() + "/api/merchant/appVersion/getNewestAppVersion";
    // SPU商品列表
    public static final String spuListUrl                           = getBaseUrl()+"/api/merchant/spu/spuList";
    // SPU商品详情
    public static final String spuDataInfoUrl                       = getBaseUrl()+"/api/merchant/spu/spuDataInfo";
    // SPU商品信息
    public static final String spuInfoUrl                           = getBaseUrl()+"/api/merchant/spu/spuInfo";
    // 编辑SPU
    public static final String editSpuUrl                           = getBaseUrl()+"/api/merchant/spu/editSpu";
    // 添加SPU
    public static final String addSpuUrl                            = getBaseUrl()+"/api/merchant/spu/addSpu";
    // 编辑SPU库存详情
    public static final String editSingleStockUrl                   = getBaseUrl()+"/api/merchant/spu/stock/editSingleStock";
    // SPU上架
    public static final String putOnSaleUrl                         = getBaseUrl()+"/api/merchant/spu/putOnSale";
    // SPU下架
    public static final String putOffSaleUrl                         = getBaseUrl()+"/api/merchant/spu/putOffSale";
    // 查询拼团率
    public static final String spuPinScaleInfoUrl                   = getBaseUrl()+"/api/merchant/spu/pin/pinScaleInfo";
    // 修改拼团率
    public static final String spuModifyPinScaleUrl                 = getBaseUrl()+"/api/merchant/spu/pin/modifyPinScale";
    // 开通电商业务
    public static final String openEbusinessUrl                     = getBaseUrl()+"/api/merchant/shop/openEbusiness";
    // 商家SPU一级分类
    public static final String spuCategoryFirstListUrl              = getBaseUrl()+"/api/merchant/spuCategory/getSpuCategoryFristList";
    // 商家SPU二级分类
    public static final String spuCategorySecondListUrl             = getBaseUrl()+"/api/merchant/spuCategory/getSpuCategorySecondList";
    // 商品分组列表
    public static final String shopSpuGroupListUrl                  = getBaseUrl()+"/api/merchant/spuGroup/getShopSpuGroupListById";
    // 商品分组保存
    public static final String saveSpuGroupUrl                      = getBaseUrl()+"/api/merchant/spuGroup/saveOrUpdate";
    // 刷新推送token
    public static final String refreshPushTokenUrl                  = getBaseUrl()+"/api/messageInfo/refreshPushToken";
    // 移除推送token
    public static final String removePushTokenUrl                   = getBaseUrl()+"/api/messageInfo/removePushToken";
    // 商户查询物流信息
    public static final String logisticsInfoUrl                     = getBaseUrl()+"/api/ebusiness/order/logistics/logisticsInfo";
    // 寄件信息
    public static final String logisticsSendInfoUrl                 = getBaseUrl()+"/api/ebusiness/order/logistics/sendInfo";
    // 取件通知
    public static final String pickupNoticeUrl                      = getBaseUrl()+"/api/ebusiness/order/logistics/pickupNotice";
    // 获取提现信息
    public static final String withdrawHistoryInfoUrl               = getBaseUrl()+"/api/merchant/withdraw/history/getWithdrawHistoryInfo";
    // 商家提现账户列表
    public static final String withdrawAccountListUrl               = getBaseUrl()+"/api/merchant/withdraw/account/getList";
    // 商家单个提现账户信息
    public static final String withdrawAccountInfoUrl               = getBaseUrl()+"/api/merchant/withdraw/account/getInfo";
    // 商家保存提现账户
    public static final String saveWithdrawAccountUrl               = getBaseUrl()+"/api/merchant/withdraw/account/saveAccount";
    // 商家更新账户绑定状态
    public static final String updateWithdrawBindingUrl             = getBaseUrl()+"/api/merchant/withdraw/account/updateBinding";
    // 商家校验账户信息
    public static final String checkWithdrawAccountUrl              = getBaseUrl()+"/api/merchant/withdraw/checkAccountInfo";
    // 商家-获取提现记录列表
    public static final String withdrawRecordListUrl                = getBaseUrl()+"/api/merchant/withdraw/history/getWithdrawRecordList";
    // 商家-查询提现记录详情
    public static final String withdrawRecordInfoUrl                = getBaseUrl()+"/api/merchant/withdraw/history/getWithdrawRecordInfo";
    // 商家-提交提现申请
    public static final String submitTransferUrl                    = getBaseUrl()+"/api/merchant/withdraw/submitTransfer";
    // 商家-获取newpay下载链接
    public static final String newpayDownloadUrl                    = getBaseUrl()+"/api/merchant/withdraw/account/newpayDownload";
    // 商家-获取订单证明图片
    public static final String documentsImgUrl                      = getBaseUrl()+"/api/ebusiness/order/getDocumentsImg";
    // 商家-订单票据上传
    public static final String uploadDocumentsUrl                   = getBaseUrl()+"/api/ebusiness/order/uploadDocuments";

}
