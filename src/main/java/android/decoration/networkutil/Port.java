/*
 * Central table of endpoint paths, each a relative path passed to ZNetWorkApi request builders or
 * used as a tag by RNetWorkApi. Paths are grouped by prefix: /api/v1/master for craftsman
 * accounts, /api/v1/member for user accounts, /api/v1/reservation for orders, complaints and
 * reviews, and /api/v1/pay for payments. The fields are public static but not final, so they are
 * not the compile-time constants Retrofit annotations require; PortMethods repeats several of
 * these paths as literals, and a path changed here must be changed there too.
 */
package android.decoration.networkutil;

public class Port {


    /**
     * Requested by NewSimpleCallBack through ZNetWorkApi.postToken, without an access_token, using
     * a client-credentials grant.
     */
    public static String token = "/oauth2/token";

    public static String sendMobileCode = "/api/v1/common/sendMobileCode";

    public static String	craftsmanRegister = "/api/v1/master/craftsmanRegister";

    public static  String registerMobileLogin = "/api/v1/master/registerMobileLogin"; // 工匠app工匠登录接口

    /**
     * identify, updatePortrait and addStyle also go through RNetWorkApi as multipart uploads,
     * whose real URL comes from the matching PortMethods annotation.
     */
    public static  String	identify = "/api/v1/master/identify"; //身份认证接口

    /**
     * Craftsman-side list under /master; the user-side list with the same name is
     * getWorkTypeListUser under /member.
     */
    public static  String getWorkTypeList = "/api/v1/master/getWorkTypeList"; //可选工种列表

    public static  String	setWorkType = "/api/v1/master/setWorkType"; //添加工种接口

    public static  String getWorkPlaceList  = "/api/v1/master/getWorkPlaceList"; //选择工作场所列表


    public static String	 soonLogin = "/api/v1/master/soonLogin" ; //工匠已有用户查询

    public static String	getMasterInfo = "/api/v1/master/getMasterInfo" ; //获取工匠个人信息
    public static String	forgetPsd = "/api/v1/master/forgetPsd" ; //忘记密码 -工匠



    public static String retainageOrder =  "/api/v1/reservation/retainageOrder";//设为尾款

    public static String doorCraftsmanOrder = "/api/v1/reservation/doorCraftsmanOrder";//客户拒绝时返回工匠

    //我的钱包
    public  static String findTotalBalance = "/api/v1/findTotalBalance";
    //我的提现列表
    public  static String findPayments = "/api/v1/findPayments";
    //我的提现
    public  static String addApplication = "/api/v1/addApplication";




    public static String findOrderList = "/api/v1/reservation/findOrderList";  //查询订单列表
    public static String addOrder = "/api/v1/reservation/addOrder";
    //预约工匠列表
    public static String craftsman  = "/api/v1/reservation/craftsman"; //预约工匠列表

    /**
     * RNetWorkApi.craftsmanScreen passes this value to doPost as a tag, while the form post itself
     * goes to the path written in PortMethods.
     */
    public static String craftsmanScreen   = "/api/v1/reservation/craftsmanScreen"; //工匠列表筛选
    public static String findOrderDetail   = "/api/v1/reservation/findOrderDetail"; //查询订单详情

    //完成订单
    public  static String completion = "/api/v1/reservation/completion";

    /**
     * Differs from GongjiangUserInfo, which points to findHome under /reservation, so the two
     * names reach different endpoints.
     */
    public static String findHome = "/api/v1/findHome";

    public static String setWorkPlace = "/api/v1/master/setWorkPlace"; //设置工作场所


    // -------------------------------------------------用户功能模块
    public static String register = "/api/v1/member/register";//注册

    /**
     * Reservation-side delete; the craftsman-side delete is deleteCraftsmanOrder, a separate path.
     */
    public static String deleteOrder = "/api/v1/reservation/deleteOrder"; //删除订单

    // getWorkTypeList
    public static String getWorkTypeListUser = "/api/v1/member/getWorkTypeList"; //可选工种列表


    public static String	waPay = "/api/v1/pay/waPay"; //微信支付


    public static String	findComplaintList = "/api/v1/reservation/findComplaintList"; //投诉列表

    public static String	findComplaint = "/api/v1/reservation/findComplaint"; //查询投诉

    public static String	cancelComplaint = "/api/v1/reservation/cancelComplaint"; //撤销投诉


    public static String	cancel = "/api/v1/reservation/cancel"; //取消预约

    public static String	refund = "/api/v1/reservation/refund"; //退款


    //消息
    public  static String findMessage = "/api/v1/findMessage";
    public  static String findMessageDetail = "/api/v1/findMessageDetail";




 //-------------------------------------------------

    public static String	 GongjiangUserInfo = "/api/v1/reservation/findHome" ; // 工匠首页



    // 用户模块
    public static  String	updateMemberInfo = "/api/v1/member/updateMemberInfo";

    public static  String updatePortrait = "/api/v1/member/updatePortrait";

    public static String aliPay =  "/api/v1/pay/aliPay"; //阿里支付

    public static String findDeposit = "/api/v1/findDeposit";
    public static String addDeposit = "/api/v1/addDeposit";

    public static String evaluate = "/api/v1/reservation/evaluate"; //点评


    public static String comment = "/api/v1/comment"; //点评回复


    public static String craftsmanReceipt = "/api/v1/reservation/craftsmanReceipt";

    public static String deleteCraftsmanOrder = "/api/v1/reservation/deleteCraftsmanOrder"; //删除订单

    //风格
    public static String styleList  = "/api/v1/styleList";
    public static String  addStyle = "/api/v1/addStyle";
    public static String  styleDetails = "/api/v1/styleDetails";


    public static String version = "/api/v1/reservation/version"; //升级


    public static String redesign = "/api/v1/reservation/redesign";



}
