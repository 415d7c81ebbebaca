/*
 * Builds a province, city and district tree from SAX events. Each start tag creates a new model
 * named from its first attribute, and the matching end tag appends that model to its parent. The
 * current province, city and district are kept in fields, so districts must sit inside cities and
 * cities inside provinces, or items land in the wrong parent or in the initial field objects.
 * getDataList returns the collected provinces.
 */
package com.dornevex.mobileplus.ui.handler;

import com.dornevex.mobileplus.bean.CityModel;
import com.dornevex.mobileplus.bean.DistrictModel;
import com.dornevex.mobileplus.bean.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlParserHandler extends DefaultHandler {

    private List<ProvinceModel> provinceList = new ArrayList<ProvinceModel>();

    // Instantiate the corresponding Model object
    ProvinceModel provinceModel = new ProvinceModel();
    CityModel cityModel = new CityModel();
    DistrictModel districtModel = new DistrictModel();


    /**
     * Returns the live list, which holds only provinces whose end tag has been seen.
     */
    public List<ProvinceModel> getDataList() {
        return provinceList;
    }


    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
    }


    @Override
    public void startDocument() throws SAXException {
    }

    @Override
    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
        // Specify how to do when parsing to a certain node, Such as<city name="北京市">
        if (qName.equals("province")) {
            provinceModel = new ProvinceModel();
            // Attributes are read by position, so the name must be the first attribute; for a
            // district, the zip code must be the second.
            provinceModel.setName(atts.getValue(0));
            provinceModel.setCityList(new ArrayList<CityModel>());
        } else if (qName.equals("city")) {
            cityModel = new CityModel();
            cityModel.setName(atts.getValue(0));
            cityModel.setDistrictList(new ArrayList<DistrictModel>());
        } else if (qName.equals("district")) {
            districtModel = new DistrictModel();
            districtModel.setName(atts.getValue(0));
            districtModel.setZipcode(atts.getValue(1));
        }
    }


    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // End parsing a node, Such as</city>

        if (qName.equals("district")) {
            cityModel.getDistrictList().add(districtModel);
        } else if (qName.equals("city")) {
            provinceModel.getCityList().add(cityModel);
        } else if (qName.equals("province")) {
            // A province joins the result only at its end tag, after all its cities have been
            // appended.
            provinceList.add(provinceModel);
        }
    }

}
