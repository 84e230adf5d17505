/*
 * Validates user input for login, registration, password and payment forms, mostly by throwing
 * IllegalArgumentException with a user-facing message when a rule fails, so a caller can run
 * several checks in a row and show the first message it catches. A few helpers return a boolean or
 * extract a value instead, such as a phone match, a non-ASCII test, a six-digit code from text or
 * the first number in a string. The regex checks use Pattern.matches, which must match the whole
 * string, while the extractors use find, which takes the first match anywhere.
 */
package com.zalbetro.game.service.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.EditText;

import com.zalbetro.game.ui.activity.LoginActivity;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 规则校验工具类
 */
public class RuleUtils {
  /**
   * First digit 1 to 9 and at least five digits in all: "10000" passes, while "01234" and "1234"
   * fail.
   */
  public static final String MATCH_QQ_REGEX = "^[1-9][0-9]{4,}$";//qq号码验证正则表达式

  public static final String MATCH_NUMBER_REGEX = "\\d+";//纯数字正则表达式

  public static final String SMS_SIX_CODER = "\\d{6}";//六位短信验证码验证正则表达式

  /**
   * 4 to 18 characters, drawn only from letters, digits and @.
   */
  public static final String MATCH_USERNAME_REGEX = "^[A-Za-z0-9@]{4,18}$";//用户名验证正则表达式

  public static final String MATCH_ALL_CHARACTERS = "[a-zA-Z]*";//全英文字母正则表达式

  /**
   * The integer part is 0 or has no leading zero, with an optional point and up to two decimals:
   * "0.5" and "12." pass, "01" and "1.234" fail.
   */
  public static final String MATCH_MONEY_REGEX = "^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$";//金钱的正则

  /**
   * Each alternative is a three-digit prefix followed by exactly eight digits, so only 11-digit
   * numbers can match.
   */
  public static final String MATCH_PHONE_REGEX =
      "^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(17[0,3,5-8])|(18[0-9])|166|198|199|(147))\\d{8}$";//手机号正则

  /**
   * Under Pattern.matches this means 18 characters: 17 digits, then a digit or an uppercase X; a
   * lowercase x fails.
   */
  public static final String USER_CARD_REGEX = "\\d{17}([0-9]|X)$";//身份证号正则

  private RuleUtils() {
  }

  public static void checkQQRegex(String QQ) {
    boolean match = Pattern.matches(MATCH_QQ_REGEX, QQ);
    if (!match) {
      throw new IllegalArgumentException("请输入正确的QQ号");
    }
  }

  public static boolean checkUsername(String username) {
    return Pattern.matches(MATCH_USERNAME_REGEX, username);
  }

  public static void checkMoneyRegex(String money) {
    boolean match = Pattern.matches(MATCH_MONEY_REGEX, money);
    if (!match) {
      throw new IllegalArgumentException("请输入正确的钱数");
    }
  }

  public static void checkPhoneRegex(String phonNum) {
    boolean match = Pattern.matches(MATCH_PHONE_REGEX, phonNum);
    if (!match) {
      throw new IllegalArgumentException("请输入正确的手机号");
    }
  }

  public static void checkUserCardRegex(String userCard) {
    boolean match = Pattern.matches(USER_CARD_REGEX, userCard);
    if (!match) {
      throw new IllegalArgumentException("请输入正确的身份证号");
    }
  }

  /**
   * Opens the login screen and then throws, so the caller's flow stops while the user logs in.
   */
  public static void checkLogin(Activity aty) {
    if (!SessionUtils.isLogin()) {
      IntentUtils.startAty(aty, LoginActivity.class);
      throw new IllegalArgumentException("请先登录");
    }
  }

  public static void checkLogin(Context aty) {
    if (!SessionUtils.isLogin()) {
      IntentUtils.startAty(aty, LoginActivity.class);
      throw new IllegalArgumentException("请先登录");
    }
  }

  public static boolean isCNChar(String text) {
    boolean isCN = false;
    for (int i = 0; i < text.length(); i++) {
      // Any char above 128 counts, not only Chinese: "café" returns true because é is 233; an
      // empty string returns false.
      if (text.charAt(i) > 128) {
        isCN = true;
        break;
      }
    }
    return isCN;
  }

  /**
   * 如果editeText为空的时候抛出异常
   */
  public static void checkEmpty(EditText editText, String errMsg) {
    boolean isEmpty = TextUtils.isEmpty(editText.getText().toString());
    if (isEmpty) {
      throw new IllegalArgumentException(errMsg);
    }
  }

  /**
   * 如果content为空的时候抛出异常
   */
  public static void checkEmpty(String content, String errMsg) {
    boolean isEmpty = TextUtils.isEmpty(content);
    if (isEmpty) {
      throw new IllegalArgumentException(errMsg);
    }
  }


  /**
   * 检测是否有emoji字符,一旦含有就抛出
   */
  public static void checkEmojiCharacter(EditText editText) {
    boolean emojiing = false;
    String source = editText.getText().toString();
    int len = source.length();
    for (int i = 0; i < len; i++) {
      char codePoint = source.charAt(i);
      // Tests one UTF-16 char at a time; an emoji beyond the basic plane arrives as two surrogate
      // chars in 0xD800 to 0xDFFF, outside every allowed range, so its first half throws. Control
      // chars other than tab, LF and CR throw too.
      emojiing = !(codePoint == 0x0 || codePoint == 0x9 || codePoint == 0xA || codePoint == 0xD ||
                   codePoint >= 0x20 && codePoint <= 0xD7FF || codePoint >= 0xE000 &&
                   codePoint <= 0xFFFD || codePoint >= 0x10000 && codePoint <= 0x10FFFF);
      /**
       * 一旦含有就抛出
       */
      if (emojiing) {
        throw new IllegalArgumentException("含有非法的表情符号");
      }
    }
  }

  /**
   * 检测短信验证的长度
   */
  public static void checkSMSCaptchaLength(String code) {
    if (TextUtils.isEmpty(code)) {
      throw new IllegalArgumentException("短信验证码不能为空");
    }
    // Only a lower bound is checked, so "1234567" passes.
    if (code.length() < 6) {
      throw new IllegalArgumentException("短信验证码长度为6位");
    }
  }

  /**
   * 判断手机号
   */
  public static boolean patternPhoneRegex(String phone) {
    boolean match = Pattern.matches(RuleUtils.MATCH_PHONE_REGEX, phone);
    return match;
  }

  /**
   * 从短信内容中抽取短信验证码
   */
  public static String patternCode(String patternContent) {
    // Empty or null text returns null, but non-empty text without six digits in a row throws.
    if (TextUtils.isEmpty(patternContent)) {
      return null;
    }
    Pattern p = Pattern.compile(RuleUtils.SMS_SIX_CODER);
    Matcher matcher = p.matcher(patternContent);
    // find takes the first run of six digits anywhere, so "code 1234567" yields "123456".
    if (matcher.find()) {
      return matcher.group();
    }
    throw new IllegalStateException("没有匹配6位验证码");
  }

  public static boolean drawableEquals(Drawable drawable1, Drawable drawable2) {
    Drawable.ConstantState state1;
    Drawable.ConstantState state2;
    state1 = drawable1.getConstantState();
    state2 = drawable2.getConstantState();
    // Compares ConstantState objects rather than the drawables; if drawable1 has no constant
    // state, this throws NullPointerException.
    return state1.equals(state2);
  }

  /**
   * 校验是不是全数字
   */
  public static void checkIsNotAllNumber(String password) {
    // Throws when the string is all digits, e.g. "123456"; an empty string does not match \d+ and
    // passes.
    boolean allNumber = Pattern.matches(MATCH_NUMBER_REGEX, password);
    if (allNumber) {
      throw new IllegalArgumentException("请输入数字");
    }
  }

  /**
   * 校验是不是全数字
   */
  public static void checkAllNumber(String password) {
    // Same test as checkIsNotAllNumber: digits-only input throws and mixed input passes.
    boolean allNumber = Pattern.matches(MATCH_NUMBER_REGEX, password);
    if (allNumber) {
      throw new IllegalArgumentException("密码不能是纯数字");
    }
  }


  /**
   * 检测是否安装微信
   */
  public static boolean isWeixinAvilible(Context context) {
    final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
    List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
    if (pinfo != null) {
      for (int i = 0; i < pinfo.size(); i++) {
        String pn = pinfo.get(i).packageName;
        // Needs an exact package name match; a null package list gives false.
        if (pn.equals("com.tencent.mm")) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * @param characters 处理的是 "金币 x50",识别出其中的数字,即结果是 50
   */
  public static String findNumber(String characters) {
    Pattern p = Pattern.compile(MATCH_NUMBER_REGEX);
    Matcher m = p.matcher(characters);
    // With no digit in the input, group() throws IllegalStateException; with several runs the
    // first wins, so "a12b34" gives "12".
    m.find();
    String number = m.group();
    return number;
  }

  public static void checkAllCharacters(String pwd) {
    // The * also matches the empty string, so "" throws as well as "abcdef", while "abc1" passes.
    boolean match = Pattern.matches(MATCH_ALL_CHARACTERS, pwd);
    if (match) {
      throw new IllegalArgumentException("密码过于简单,不能是纯英文的密码");
    }
  }

  public static void checkAllSame(String pwd) {
    if (TextUtils.isEmpty(pwd)) {
      throw new IllegalArgumentException("密码不能为空");
    }
    // Splits on the first char, quoted so that "." or "*" is literal; split drops trailing empty
    // strings, so "aaaa" gives an empty array and throws, while "aab" gives ["", "", "b"].
    String[] list = pwd.split(Pattern.quote(pwd.charAt(0) + ""));
    if (list.length == 0)
      throw new IllegalArgumentException("密码过于简单,字符不能完全相同");
  }

  public static void checkBankNoIsEqual(String bankNo, String againBankNo) {
    // TextUtils.equals treats two nulls as equal, so two null inputs pass.
    if (!TextUtils.equals(bankNo, againBankNo)) {
      throw new IllegalArgumentException("两次输入的账号不相同，请核对后再次输入");
    }
  }

  public static void checkPwdIsEqual(String pwd, String newpwdAgain) {
    if (!TextUtils.equals(newpwdAgain, pwd)) {
      throw new IllegalArgumentException("两次输入的密码不相同，请核对后再次输入");
    }
  }

  public static void checkPwdLength(String pass) {
    // Bounds are inclusive: 6 and 20 chars pass, 5 and 21 fail, with length counted in UTF-16
    // chars.
    if (pass.length() < 6 || pass.length() > 20) {
      throw new IllegalArgumentException("密码位数一般为6~20位非中文字符");
    }
  }

  public static void checkUnSelectTip(String content, String tip) {
    // Throws with the tip as the message when content equals it; two nulls also count as equal.
    boolean match = TextUtils.equals(content, tip);
    if (match) {
      throw new IllegalArgumentException(tip);
    }
  }
}
