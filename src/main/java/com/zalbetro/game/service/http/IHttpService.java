package com.zalbetro.game.service.http;

import com.zalbetro.game.service.bean.AppContactInfoBean;
import com.zalbetro.game.service.bean.ApplyGamePackageBean;
import com.zalbetro.game.service.bean.BalanceRechargeBean;
import com.zalbetro.game.service.bean.CheckHzPayPwdBean;
import com.zalbetro.game.service.bean.CustomerInfoBean;
import com.zalbetro.game.service.bean.FinanceDetailBean;
import com.zalbetro.game.service.bean.FirstPageBean;
import com.zalbetro.game.service.bean.GameDetailBeanHZ;
import com.zalbetro.game.service.bean.GameDetailByHzGameBean;
import com.zalbetro.game.service.bean.LoginAccountBean;
import com.zalbetro.game.service.bean.LoginBean;
import com.zalbetro.game.service.bean.NewNoticeInfoBean;
import com.zalbetro.game.service.bean.NewVersionBean;
import com.zalbetro.game.service.bean.NoticeInfoBean;
import com.zalbetro.game.service.bean.NoticeInfoDetailBean;
import com.zalbetro.game.service.bean.OrderByPageBean;
import com.zalbetro.game.service.bean.OrderPrompBean;
import com.zalbetro.game.service.bean.PasswordBean;
import com.zalbetro.game.service.bean.PlayerUserAccountRightBean;
import com.zalbetro.game.service.bean.RebateInfoBean;
import com.zalbetro.game.service.bean.RechargeGameHistoryBean;
import com.zalbetro.game.service.bean.RechargeOrderBean;
import com.zalbetro.game.service.bean.RecomentGamesBeanHZ;
import com.zalbetro.game.service.bean.SearchGamesBean;
import com.zalbetro.game.service.bean.SlideStateBean;
import com.zalbetro.game.service.bean.SmsCaptchaBean;
import com.zalbetro.game.service.bean.SourceByGameBean;
import com.zalbetro.game.service.bean.SubmitOrderBean;
import com.zalbetro.game.service.bean.TiXianMessageBean;
import com.zalbetro.game.service.bean.UserCenterBean;
import com.zalbetro.game.service.bean.UserCenterInfoBean;
import com.zalbetro.game.service.bean.UserCenterRealNameBean;
import com.zalbetro.game.service.bean.UserEarnTgUrlBean;
import com.zalbetro.game.service.bean.UserPayAccountBean;
import com.zalbetro.game.service.bean.WalletListBean;
import com.zalbetro.game.service.bean.WapFindGameDetailBean;
import com.zalbetro.game.service.bean.checkTxAccountBean;

/*
 * @describe: http访问接口类
 */
public interface IHttpService {

    //获取差价积分订单
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "session", "sign", "hzSourceId", "promptType"}
            , refreshMethod = "refreshOrderPromp", resultClass = OrderPrompBean.class)
    public void FindOrderPromp(Object object, String uri, String appParentId, Integer appParentUserType, String session, String sign, String hzSourceId, Integer promptType);

    //获取首页数据
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "session", "sign"},
            refreshMethod = "refreshFirstPage", resultClass = FirstPageBean.class)
    public void FirstPage(Object object, String uri, String appParentId, Integer appParentUserType, String session, String sign);

    //删除提现账号
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "session", "sign", "rowId"},
            refreshMethod = "refreshUserPayAccount", resultClass = PasswordBean.class)
    public void DeleteUserPayAccount(Object object, String uri, String appParentId, Integer appParentUserType, String session, String sign, long rowId);

    //修改提现账号
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "session", "sign", "rowId", "bankId", "bankNo"},
            refreshMethod = "refreshUserPayAccount", resultClass = PasswordBean.class)
    public void UpdataUserPayAccount(Object object, String uri, String appParentId, Integer appParentUserType, String session, String sign, long rowId, Integer bankId, String bankNo);

    //添加提现账号
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "session", "sign", "bankId", "bankNo"},
            refreshMethod = "refreshUserPayAccount", resultClass = PasswordBean.class)
    public void addtUserPayAccount(Object object, String uri, String appParentId, Integer appParentUserType, String session, String sign, Integer bankId, String bankNo);

    //分页查询订单
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "session", "sign", "pageIndex", "status"},
            refreshMethod = "refreshOrderByPage", resultClass = OrderByPageBean.class)
    public void getOrderByPage(Object object, String uri, String appParentId, Integer appParentUserType, String session, String sign, Integer pageIndex, Integer status);

    //实名认证
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "session", "sign", "realName", "idNum"},
            refreshMethod = "refreshGetUserInfo", resultClass = UserCenterRealNameBean.class)
    public void getRealName(Object object, String uri, String appParentId, Integer appParentUserType, String session, String sign, String realName, String idNum);

    //查询返利信息
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "session", "sign", "pageIndex"},
            refreshMethod = "refreshRebateInfo", resultClass = RebateInfoBean.class)
    public void getRebateInfo(Object object, String uri, String appParentId, Integer appParentUserType, String session, String sign, Integer pageIndex);

    //获取用户中心数据第一次
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "session", "sign"},
            refreshMethod = "refreshGetUserInfo", resultClass = UserCenterBean.class)
    public void getUserInfo(Object object, String uri, String appParentId, Integer appParentUserType, String session, String sign);

    //获取用户信息
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "session", "sign"},
            refreshMethod = "refreshGetUserInfo", resultClass = UserCenterInfoBean.class)
    public void getFindUserInfo(Object object, String uri, String appParentId, Integer appParentUserType, String session, String sign);

    //查询财务明细
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "session", "sign", "tradeType", "relationOrderNo"},
            refreshMethod = "refreshFinanceDetail", resultClass = FinanceDetailBean.class)
    public void findFinanceDetail(Object object, String uri, String appParentId, Integer appParentUserType, String session, String sign, Integer tradeType, String relationOrderNo);

    //根据HZ游戏及平台获取游戏详情
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "gameRowId", "hzSourceNoId"},
            refreshMethod = "refreshGameDetailByHzGame", resultClass = GameDetailByHzGameBean.class)
    public void findGameDetailByHzGame(Object object, String uri, String appParentId, Integer appParentUserType, Integer gameRowId, String hzSourceNoId);

    //获取提现账号列表
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "session", "sign", "userPhone"},
            refreshMethod = "refreshUserPayAccount", resultClass = UserPayAccountBean.class)
    public void findLoginUserTxAccount(Object object, String uri, String appParentId, Integer appParentUserType, String session, String sign, String userPhone);

    //获取充值历史中最后一个充值账号信息
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "session", "sign", "hzSourceId", "gameRowId"},
            refreshMethod = "refreshRechargeGameHistory", resultClass = RechargeGameHistoryBean.class)
    public void findRechargeGameHistory(Object object, String uri, String appParentId, Integer appParentUserType, String session, String sign, String hzSourceId, String gameRowId);

    //根据游戏获取可充值的所有平台列表
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "sign", "gameRowId"},
            refreshMethod = "refreshSourceByGame", resultClass = SourceByGameBean.class)
    public void findSourceByGame(Object object, String uri, String appParentId, Integer appParentUserType, String sign, String gameRowId);

    //忘记会员支付密码接口smsCode
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "session", "sign", "smsCode", "newPayPwd"},
            refreshMethod = "refreshForgetPassword", resultClass = PasswordBean.class)
    public void forgetPassword(Object object, String uri, String appParentId, Integer appParentUserType, String session, String sign, String smsCode, String newPayPwd);

    //获取联系人信息
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "sign"},
            refreshMethod = "refreshAppContactInfo", resultClass = AppContactInfoBean.class)
    public void getAppContactInfo(Object object, String uri, String appParentId, Integer appParentUserType, String sign);

    //获取会员信息
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "session", "sign", "pageIndex"},
            refreshMethod = "refreshGetUserInfo", resultClass = CustomerInfoBean.class)
    public void getCustomerInfo(Object object, String uri, String appParentId, Integer appParentUserType, String session, String sign, Integer pageIndex);

    //根据HZ游戏ID获取部分hz游戏的详细信息
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "sign", "gameRowId"},
            refreshMethod = "refreshGetGameDetail", resultClass = GameDetailBeanHZ.class)
    public void getGameDetail(Object object, String uri, String appParentId, Integer appParentUserType, String sign, String gameRowId);

    //根据游戏类型查询游戏内容
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "sign", "homePageRowId", "pageIndex"},
            refreshMethod = "refreshGetGameListByFlag", resultClass = RecomentGamesBeanHZ.class)
    public void getGameListByFlag(Object object, String uri, String appParentId, int appParentUserType, String sign, long homePageRowId, int pageIndex);

    //上传至极光的deviceToken接口
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "session", "sign", "deviceTokens"},
            refreshMethod = "refreshJpushInfo", resultClass = PasswordBean.class)
    public void getJpushInfo(Object object, String uri, String appParentId, String appParentUserType, String session, String sign, String deviceTokens);

    //根据用户电话查询账号是否会员
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "sign", "userPhone"},
            refreshMethod = "refreshCheckLogin", resultClass = LoginAccountBean.class)
    public void getLoginAccount(Object object, String uri, String appParentId, Integer appParentUserType, String sign, String userPhone);

    //查询新闻公告
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "session", "sign"},
            refreshMethod = "refreshNewNoticeInfo", resultClass = NewNoticeInfoBean.class)
    public void getNewNoticeInfo(Object object, String uri, String appParentId, Integer appParentUserType, String session, String sign);

    //查询新闻公告
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "session", "sign", "rowId", "messageId"},
            refreshMethod = "refreshNoticeDetail", resultClass = NoticeInfoDetailBean.class)
    public void getNoticeDetail(Object object, String uri, String appParentId, Integer appParentUserType, String session, String sign, String rowId, String messageId);

    //查询新闻公告
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "session", "sign", "pageIndex"},
            refreshMethod = "refreshNoticeList", resultClass = NoticeInfoBean.class)
    public void getNoticeList(Object object, String uri, String appParentId, Integer appParentUserType, String session, String sign, Integer pageIndex);

    //提现-获取提现短信验证码接口
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "session", "sign", "txTotalMoney", "rechargeType", "personalBankId", "personalBankAccount"},
            refreshMethod = "refreshTiXianMessage", resultClass = TiXianMessageBean.class)
    public void getTiXianMessage(Object object, String uri, String appParentId, Integer appParentUserType, String session, String sign, float txTotalMoney, int rechargeType, int personalBankId, String personalBankAccount);

    //获取推广链接
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "session", "sign"},
            refreshMethod = "refreshUserEarnTgUrl", resultClass = UserEarnTgUrlBean.class)
    public void getUserEarnTgUrl(Object object, String uri, String appParentId, Integer appParentUserType, String session, String sign);

    //获取提现账号列表
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "session", "sign", "pageIndex", "userPhone"},
            refreshMethod = "refreshUserPayAccount", resultClass = UserPayAccountBean.class)
    public void getUserPayAccount(Object object, String uri, String appParentId, Integer appParentUserType, String session, String sign, Integer pageIndex, String userPhone);

    //获取钱包流水列表接口
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "session", "sign", "pageIndex"},
            refreshMethod = "refreshWalletList", resultClass = WalletListBean.class)
    public void getUserWalletList(Object object, String uri, String appParentId, Integer appParentUserType, String session, String sign, Integer pageIndex);

    /**
     * 检查版本
     */
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "sign", "appMasterVersion", "appVersion"},
            refreshMethod = "refreshNewVersion", resultClass = NewVersionBean.class)
    public void newVersionCheck(Object object, String uri, String appParentId, String appParentUserType, String sign, String appMasterVersion, String appVersion);

    /**
     * 轮播图状态
     */
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "sign"},
            refreshMethod = "refreshSlideState", resultClass = SlideStateBean.class)
    public void getSlideState(Object object, String uri, String appParentId, Integer appParentUserType, String sign);

    /**
     * 登录
     */
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "sign", "userPhone", "deviceToken", "deviceName", "smsCode"},
            refreshMethod = "refreshLogin", resultClass = LoginBean.class)
    public void login(Object object, String uri, String appParentId, Integer appParentUserType, String sign, String userPhone, String deviceToken, String deviceName, String smsCode);

    //搜索游戏列表
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "sign", "pageIndex", "keyWord"},
            refreshMethod = "refreshSearchGameList", resultClass = SearchGamesBean.class)
    public void searchGameList(Object object, String uri, String appParentId, Integer appParentUserType, String sign, int pageIndex, String keyWord);

    //发送短信验证码
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "sign", "sendType", "userPhone", "slideCode"},
            refreshMethod = "refreshSentSmsCaptcha", resultClass = SmsCaptchaBean.class)
    public void sentSmsCaptcha(Object object, String uri, String appParentId, Integer appParentUserType, String sign, Integer sendType, String userPhone, String slideCode);

    //申请游戏包
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "gameRowId", "hzSourceNoId", "basisSourceId"},
            refreshMethod = "refreshApplyGamePackage", resultClass = ApplyGamePackageBean.class)
    public void applyGamePackage(Object object, String uri, String appParentId, Integer appParentUserType, Integer gameRowId, String hzSourceNoId, Integer basisSourceId);

    //设置密码接口
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "session", "sign", "payPwd", "payPwd2"},
            refreshMethod = "refreshSetPassword", resultClass = PasswordBean.class)
    public void setPayPassword(Object object, String uri, String appParentId, Integer appParentUserType, String session, String sign, String payPwd, String payPwd2);

    //上传游戏包名
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "sign", "gamePackName", "hzGameRowId"},
            refreshMethod = "refreshSaveGamePackName", resultClass = NewVersionBean.class)
    public void saveGamePackName(Object object, String uri, String appParentId, String appParentUserType, String sign, String gamePackName, String hzGameRowId);

    //获取游戏详情
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "sign", "gameRowId"},
            refreshMethod = "refreshapFindGameDetailByApp", resultClass = WapFindGameDetailBean.class)
    public void wapFindGameDetailByApp(Object object, String uri, String appParentId, Integer appParentUserType, String sign, String gameRowId);

    //微信支付回调接口
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "session", "sign", "orderNo", "payMoney"},
            refreshMethod = "refreshSubmitOrder", resultClass = SubmitOrderBean.class)
    public void weixinOrder(Object object, String uri, String appParentId, Integer appParentUserType, String session, String sign, String orderNo, String payMoney);

    //提交充值订单
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "session", "sign", "rechargeAmount", "rechargeType"},
            refreshMethod = "refreshSubmitOrder", resultClass = SubmitOrderBean.class)
    public void submitRechargeOrder(Object object, String uri, String appParentId, Integer appParentUserType, String session, String sign, String rechargeAmount, int rechargeType);

    //修改支付密码接口
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "session", "sign", "payPwdOld", "payPwd", "payPwd2"},
            refreshMethod = "refreshUpdatePassword", resultClass = PasswordBean.class)
    public void updatePassword(Object object, String uri, String appParentId, Integer appParentUserType, String session, String sign, String payPwdOld, String payPwd, String payPwd2);

    //点币充值记录上传接口
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "session", "sign", "rechargeAccount", "playerGamePwd",
            "gameServerName", "roleName", "gameRowId", "hzSourceId", "rechargeAmount", "rechargeReallyAmount",
            "rechargeRemark", "playerContactInformation", "rechargeType", "baiduRechargeFlag"},
            refreshMethod = "refreshRechargeOrder", resultClass = RechargeOrderBean.class)
    public void rechargeOrder(Object object, String uri, String appParentId, Integer appParentUserType, String session, String sign, String rechargeAccount, String playerGamePwd, String gameServerName, String roleName, String gameRowId, String hzSourceId, String rechargeAmount, String rechargeReallyAmount, String rechargeRemark, String playerContactInformation, int rechargeType, String baiduRechargeFlag);

    //检验余额接口
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "session", "sign", "rechargeReallyAmount",
            "rechargeType"},
            refreshMethod = "refreshcheckHzbalance", resultClass = PasswordBean.class)
    public void checkHzAccountBalance(Object object, String uri, String appParentId, Integer appParentUserType, String session, String sign, String rechargeReallyAmount, int rechargeType);

    //校验用户游戏账号有效性
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "session", "sign", "rechargeAccount", "hzSourceId",
            "gameRowId", "baiduRechargeFlag"},
            refreshMethod = "refreshPlayerUserAccountRight", resultClass = PlayerUserAccountRightBean.class)
    public void checkPlayerUserAccount(Object object, String uri, String appParentId, Integer appParentUserType, String session, String sign, String rechargeAccount, String hzSourceId, String gameRowId, String baiduRechargeFlag);

    //校验支付密码
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "session", "sign", "payPwd"},
            refreshMethod = "refreshCheckHzPayPwd", resultClass = CheckHzPayPwdBean.class)
    public void checkHzPayPwd(Object object, String uri, String appParentId, Integer appParentUserType, String session, String sign, String payPwd);

    //余额充值接口
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "session", "sign", "payPwd"},
            refreshMethod = "refreshBalanceRecharge", resultClass = BalanceRechargeBean.class)
    public void balancRecharge(Object object, String uri, String appParentId, Integer appParentUserType, String session, String sign, String payPwd);

    //查看自己账号是否提现
    @HttpRequest(arguments = {"appParentId", "appParentUserType", "session", "sign"},
            refreshMethod = "refreshcheckTxAccount", resultClass = checkTxAccountBean.class)
    public void checkLoginUserTxAccount(Object object, String uri, String appParentId, Integer appParentUserType, String session, String sign);

}
