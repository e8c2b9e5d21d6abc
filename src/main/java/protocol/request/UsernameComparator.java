/*
 * Comparator for the synced user list: users who are both activated and followed sort last, other
 * activated users come before non-activated ones, and ties are decided by comparing nicknames with
 * PinyinMatcher.
 */
package protocol.request;

import app.BaseApplication;
import app.util.PinyinMatcher;

import java.util.Comparator;

import protocol.meta.UsernameVO;

class UsernameComparator implements Comparator {

	@Override
	public int compare(Object src, Object target) {
		return this.compareUsers((UsernameVO) src, (UsernameVO) target);
	}
	
	public int compareUsers(UsernameVO src, UsernameVO target){
		int ret = -1;
		
		if((src.isActivated() && src.getFollow() > 0) && !(target.isActivated() && target.getFollow() > 0)
				|| (target.isActivated() && target.getFollow() > 0) && !(src.isActivated() && src.getFollow() > 0)){
			ret = (src.isActivated() && src.getFollow() > 0) ? 1 : -1;
		}					
		else if((src.isActivated() == false && target.isActivated() == true)
				|| (src.isActivated() == true && target.isActivated() == false)){
			ret = (src.isActivated() == false) ? 1 : -1;
		}
		else{
			// Passes target's nickname before src's, swapping the usual argument order.
			ret = PinyinMatcher.comparePinyin(BaseApplication.getInstance(), target.getNickname(), src.getNickname());
		}
		
		return ret;
	}

}
