// Stand-in for the commercial com.supermap.data GIS SDK, which can't be had; see README.md.
package com.supermap.data;

import java.util.Map;

import org.locationtech.proj4j.CRSFactory;

public class PrjCoordSys {
	private final GeoCoordSys geoCoordSys;
	private final Projection projection;
	private final PrjParameter parameter;
	private final String name;
	private Unit coordUnit = Unit.METER;

	public PrjCoordSys(GeoCoordSys geoCoordSys, Projection projection, PrjParameter parameter, String name) {
		this.geoCoordSys = geoCoordSys;
		this.projection = projection;
		this.parameter = parameter;
		this.name = name;
	}

	public void setCoordUnit(Unit coordUnit) {
		this.coordUnit = coordUnit;
	}

	/** Builds the proj4 projection; throws when proj4j can't build it. */
	org.locationtech.proj4j.proj.Projection proj4() {
		StringBuilder definition = new StringBuilder("+proj=" + projection.type.proj4 + " " + geoCoordSys.type.proj4);
		for (Map.Entry<String, Double> entry : parameter.proj4.entrySet()) {
			definition.append(" +").append(entry.getKey()).append('=').append(entry.getValue());
		}
		definition.append(" +to_meter=").append(coordUnit.metres);
		return new CRSFactory().createFromParameters(name, definition.toString()).getProjection();
	}

	/**
	 * An empty body in this stub, whereas the SDK's dispose releases the object's resources.
	 */
	public void dispose() {
	}
}
