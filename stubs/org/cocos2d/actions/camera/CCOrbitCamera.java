// Stand-in for the cocos2d-android engine (not served anywhere): a camera orbit. It keeps its
// angles; in 2D with no renderer it changes nothing.
package org.cocos2d.actions.camera;

import org.cocos2d.actions.interval.CCIntervalAction;

public class CCOrbitCamera extends CCIntervalAction {
	public final float radius, deltaRadius, angleZ, deltaAngleZ, angleX, deltaAngleX;

	private CCOrbitCamera(float t, float radius, float deltaRadius, float angleZ, float deltaAngleZ, float angleX, float deltaAngleX) {
		super(t);
		this.radius = radius;
		this.deltaRadius = deltaRadius;
		this.angleZ = angleZ;
		this.deltaAngleZ = deltaAngleZ;
		this.angleX = angleX;
		this.deltaAngleX = deltaAngleX;
	}

	public static CCOrbitCamera action(float t, float radius, float deltaRadius, float angleZ, float deltaAngleZ, float angleX, float deltaAngleX) {
		return new CCOrbitCamera(t, radius, deltaRadius, angleZ, deltaAngleZ, angleX, deltaAngleX);
	}

	public CCOrbitCamera reverse() {
		return new CCOrbitCamera(getDuration(), radius + deltaRadius, -deltaRadius, angleZ + deltaAngleZ, -deltaAngleZ, angleX + deltaAngleX, -deltaAngleX);
	}
}
