/*
 * Part of the native engine stand-in: takes ZalreNixBillingCore's purchase result native and
 * records it in Engine.
 */
package engine;

import com.ZalreNix.lib.ZalreNixBillingCore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ZalreNixBillingCore.class)
public class ShadowZalreNixBillingCore {
	@Implementation
	protected static void nativeSetPurchaseResult(int pType, int pRet, String pInfo, String pSignature) {
		Engine.record("nativeSetPurchaseResult", pType, pRet, pInfo, pSignature);
	}
}
