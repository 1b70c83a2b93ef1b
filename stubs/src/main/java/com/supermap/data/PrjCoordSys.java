// Stand-in for the commercial com.supermap.data GIS SDK, which can't be had; see README.md.
package com.supermap.data;

import java.util.Map;

import org.locationtech.proj4j.CRSFactory;

public class PrjCoordSys {
	private final GeoCoordSys geoCoordSys;
	private final Projection projection;
	private final PrjParameter parameter;
	private final String name;

	public PrjCoordSys(GeoCoordSys geoCoordSys, Projection projection, PrjParameter parameter, String name) {
		this.geoCoordSys = geoCoordSys;
		this.projection = projection;
		this.parameter = parameter;
		this.name = name;
	}

	/** Builds the proj4 projection; throws when proj4j can't build it. */
	org.locationtech.proj4j.proj.Projection proj4() {
		StringBuilder definition = new StringBuilder("+proj=" + projection.type.proj4 + " " + geoCoordSys.type.proj4);
		for (Map.Entry<String, Double> entry : parameter.proj4.entrySet()) {
			definition.append(" +").append(entry.getKey()).append('=').append(entry.getValue());
		}
		definition.append(" +units=m");
		return new CRSFactory().createFromParameters(name, definition.toString()).getProjection();
	}

	public void dispose() {
	}
}
