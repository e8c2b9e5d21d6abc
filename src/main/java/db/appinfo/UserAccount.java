package db.appinfo;

/**
 * Plain holder for one account row; password holds decrypted text when read through UserDao.
 */
public class UserAccount {
    // 用户手机/帐号
    public String account;
    // 登录密码
    public String password;
    // 用户昵称
    public String nickname;
    // 用户id
    public String userId;
    // 用户头像
    public String avatar;
    // 用户类型
    public int type;
    // 是否为最近登录
    public boolean lastLogin;
    // 用户属性
    public int attr;
}
