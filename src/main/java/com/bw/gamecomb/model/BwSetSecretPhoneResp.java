/*
 * Adds nothing to BwBaseResp; the subclass only gives this response its own type.
 */
package com.bw.gamecomb.model;

public class BwSetSecretPhoneResp extends BwBaseResp{
}
