/*
 * Adapts the JqGame SDK to the ThridPartyPlatform contract. init registers the SDK and its
 * account-switch listeners, and login feeds the SDK's uid and token into doFusionSdkLogin.
 * setRoleData reports role progress, and parseOrderAndPay turns a server order into a JqGame
 * payment. The isInit flag is set only in the SDK's init success callback and gates every later
 * SDK call, so calls made before that callback are dropped silently. Payment reads the uid from
 * login and the role saved by setRoleData, so the expected order is init, login, setRoleData, then
 * pay.
 */
package com.valrovan.sdk.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.JsonObject;
import com.belvenor.jqgamesdk.bean.cp.LoginInfo;
import com.belvenor.jqgamesdk.bean.cp.PaymentInfo;
import com.belvenor.jqgamesdk.bean.cp.RoleInfo;
import com.belvenor.jqgamesdk.common.JqGame;
import com.belvenor.jqgamesdk.result.IResult;
import com.belvenor.jqgamesdk.result.OnExitListener;
import com.belvenor.jqgamesdk.result.SwitchAccountForFloatBallListener;
import com.belvenor.jqgamesdk.result.SwitchAccountListener;
import com.valrovan.sdk.common.ThridPartyPlatform;
import com.valrovan.sdk.open.CallbackHandler;
import com.valrovan.sdk.vo.GameRoleBean;
import com.valrovan.sdk.vo.PayResult;

import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class JingQiPlatform extends ThridPartyPlatform {
	private final static String TAG = "JingQiPlatform";
	private final static String PAY_IDENTIFY = "jingqi";
	/**
	 * Becomes true only when JqGame reports init success, and nothing here sets it back to false,
	 * so logout does not stop the lifecycle forwarding below.
	 */
	private boolean isInit = false;

	/**
	 * The activity from init, reused by onNewIntent, onActivityResult and pay, which get no
	 * activity of their own.
	 */
	private Activity mActivity;
	/**
	 * The last role passed to setRoleData; parseOrderAndPay reads it without a null check, so a
	 * role must be set before any payment.
	 */
	private GameRoleBean mGameRoleBean;

	//渠道登录成功后接收的参数
	private String uid;//登陆成功返回的uid

	@Override
	public void init(Activity activity, final Properties info, final CallbackHandler.OnInitListener initListener) {
		this.mActivity = activity;
		JqGame.init(this.mActivity, new IResult<String>() {
			@Override
			public void onSuccess(String data) {
				isInit = true;
				if (initListener != null) {
					initListener.onSuccess();
				}
				Log.e(TAG,"鲸旗sdk-初始化成功-");
			}

			@Override
			public void onFail(String s) {
				// Failure goes to CallbackHandler's static init-failure hook with code -201, not
				// to initListener, and isInit stays false.
				CallbackHandler.onInitFailure(-201, s);
			}
		});

		// Both the account-switch event and the float-ball switch event are reported to the game
		// as a plain logout success.
		JqGame.setSwitchAccountListener(new SwitchAccountListener() {
			@Override
			public void onLogout() {
				//游戏App需要在此方法内返回到登录界面实现切换账号功能
				CallbackHandler.onLogoutSuccess();
			}
		});

		JqGame.setSwitchAccountForFloatBallListener(new SwitchAccountForFloatBallListener() {
			@Override
			public void onSwitchAccount() {
				//游戏App需要在此方法内返回到登录界面实现切换账号功能
				CallbackHandler.onLogoutSuccess();
			}
		});
	}

	@Override
	public void login(final Activity activity) {
		// Before init success, login returns with no callback, so the caller gets neither success
		// nor failure.
		if (!isInit) {
			return;
		}
		JqGame.login(activity, new IResult<LoginInfo>() {
			@Override
			public void onSuccess(LoginInfo loginInfo) {
				// The uid is kept in the field because setRoleData and parseOrderAndPay send it
				// back to the SDK later.
				uid = loginInfo.getUid();
				String token = loginInfo.getToken();
				doFusionSdkLogin(activity, uid, token);
				Log.e(TAG, "鲸旗sdk-登录成功");
			}

			@Override
			public void onFail(String s) {
				// The SDK's failure message s is dropped; the game always sees code -202 with a
				// fixed text.
				CallbackHandler.onLoginFailure(-202, "登录失败");
			}
		});
	}

	@Override
	public void logout(Activity activity) {
		if (isInit) {
			JqGame.logout();
			CallbackHandler.onLogoutSuccess();
		}
	}

	@Override
	public void exit(final Activity activity, final CallbackHandler.OnExitListener onExitListener) {
		if (!isInit) {
			return;
		}
		JqGame.exit(activity, new OnExitListener() {
			@Override
			public void onExit() {
				if (onExitListener != null) {
					onExitListener.onChannelExit();
				}
				Log.e(TAG, "鲸旗sdk-退游");
			}
		});
	}

	@Override
	public void setRoleData(Context context, GameRoleBean gameRole) {
		// Saved before the type switch, so even an unknown type updates the role that payment will
		// use.
		this.mGameRoleBean = gameRole;
		RoleInfo roleInfo = new RoleInfo();
		// The uid is null if no login has succeeded yet.
		roleInfo.setUid(uid);
		roleInfo.setGameServerId(gameRole.getServer_id());
		roleInfo.setRoleLev(gameRole.getLevel());
		roleInfo.setRoleName(gameRole.getRolename());
		// Types "1" (create), "2" (level-up) and "3" (server entry) all commit the same RoleInfo,
		// and only the log text differs; for example, type "2" sends the new level through
		// setRoleLev. A null type throws NullPointerException from the string switch.
		switch (gameRole.getType()) {
			case "1": //创建
				if (isInit) {
					JqGame.commitRoleInfo(roleInfo);
					Log.e(TAG,"鲸旗sdk-创角提交成功"+uid);
				}
				break;
			case "3": //登陆成功
				if (isInit) {
					JqGame.commitRoleInfo(roleInfo);
					Log.e(TAG,"鲸旗sdk-进服提交成功"+uid);
				}
				break;
			case "2": // 角色升级
				//上传角色升级数据
				if (isInit) {
					JqGame.commitRoleInfo(roleInfo);
					Log.e(TAG,"鲸旗sdk-升级提交成功"+uid);
				}
				break;
			default:break;
		}
	}

	@Override
	public void onCreate(Activity activity) {
		if (isInit) {
			JqGame.onCreate(activity);
		}
	}

	@Override
	public void onStop(Activity activity) {
		if (isInit) {
			JqGame.onStop(activity);
		}
	}

	@Override
	public void onDestroy(Activity activity) {
		if (isInit) {
			JqGame.onDestroy(activity);
		}
	}

	@Override
	public void onResume(Activity activity) {
		if (isInit) {
			JqGame.onResume(activity);
		}
	}

	@Override
	public void onPause(Activity activity) {
		if (isInit) {
			JqGame.onPause(activity);
		}
	}

	@Override
	public void onStart(Activity activity) {
		if (isInit) {
			JqGame.onStart(activity);
		}
	}

	@Override
	public void onRestart(Activity activity) {
		if (isInit) {
			JqGame.onRestart(activity);
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		if (isInit) {
			JqGame.onNewIntent(mActivity, intent);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (isInit) {
			JqGame.onActivityResult(mActivity, requestCode, resultCode, data);
		}
	}

	@Override
	protected JSONObject getLoginParam(String... params) throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("uid", params[0]);
		jsonObject.put("token", params[1]);
		return jsonObject;
	}

	@Override
	protected void parseOrderAndPay(Context context, final JsonObject jsonObj, final CallbackHandler.OnChargeListener onChargeListener) {
		PaymentInfo paymentInfo = new PaymentInfo();
		// Each jsonObj.get(...) returns null for an absent key, so getAsString then throws
		// NullPointerException; the order must carry gold, cp_goodName, order_id and ext.
		paymentInfo.setOrderAmount(jsonObj.get("gold").getAsString());//元宝数量
		paymentInfo.setSubject(jsonObj.get("cp_goodName").getAsString());//商品名称
		paymentInfo.setRoleName(mGameRoleBean.getRolename());//角色名称
		paymentInfo.setCpBillNo(jsonObj.get("order_id").getAsString());//订单号
		paymentInfo.setUid(uid);//uid
		paymentInfo.setServerId(mGameRoleBean.getServer_id());//服务器id
		paymentInfo.setExtraInfo(jsonObj.get("ext").getAsString());//Extra
		paymentInfo.setRemark("");
		paymentInfo.setRoleLevel(mGameRoleBean.getLevel());//角色等级
		paymentInfo.setRoleId(mGameRoleBean.getRoleid());//角色id
		paymentInfo.setPartyName(mGameRoleBean.getPartyname());//帮会名称
		paymentInfo.setServerName(mGameRoleBean.getServer_name());//服务器名
		Log.e(TAG,"下单数据："+uid+"/"+mGameRoleBean.getRoleid()+"/"+mGameRoleBean.getServer_name()+"/"+mGameRoleBean.getServer_id());
		// When the SDK is not initialized the listener is never called, which leaves the charge
		// without a result.
		if (isInit) {
			JqGame.pay(this.mActivity, paymentInfo, new IResult<String>() {
				@Override
				public void onSuccess(String s) {
					PayResult rsl = new PayResult();
					// The reported amount comes from cp_amount, read only here on success, not
					// from gold; for example, an order with gold "60" and cp_amount 6 reports 6.
					rsl.setAmount(jsonObj.get("cp_amount").getAsLong());
					rsl.setPayIdentify(PAY_IDENTIFY);
					onChargeListener.onSuccess(rsl);
					Log.e(TAG,"鲸旗sdk-支付成功");
				}

				@Override
				public void onFail(String s) {
					onChargeListener.onFailure(-203,"支付失败");
				}
			});
		}
	}
}
