/*
 * Downloads an XML version manifest from a URL and turns it into VersionInfo objects.
 * getDocumentRemote builds a DOM parser with entity expansion, external entities and external DTD
 * loading switched off, setting each optional feature through setFeatureIfSupported so that an
 * unsupported one is skipped. It then parses the URL's stream. parseXml walks the root's element
 * children, making one VersionInfo per child and filling its fields from that child's own element
 * children by tag name. Network, parse and configuration errors propagate to the caller.
 */
package com.daltelix.certify.utils;

import com.daltelix.certify.bean.VersionInfo;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ParseXmlUtil {
    /**
     * 读取远程xml文件，进行解析
     */
    public static Document getDocumentRemote(String xmlFile) throws IOException, SAXException, ParserConfigurationException {
        //创建一个URL实例
        URL url = new URL(xmlFile);
        //创建DocumentBuilderFactory实例
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setValidating(false);
        factory.setIgnoringElementContentWhitespace(true);
        //不展开实体引用
        factory.setExpandEntityReferences(false);
        //不加载外部实体及外部DTD
        setFeatureIfSupported(factory, "http://xml.org/sax/features/external-general-entities", false);
        setFeatureIfSupported(factory, "http://xml.org/sax/features/external-parameter-entities", false);
        setFeatureIfSupported(factory, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        //创建一个DocumentBuilder实例
        DocumentBuilder builder = factory.newDocumentBuilder();
        // Opening the URL and parsing its stream happen in one blocking call that waits on the
        // network.
        return builder.parse(url.openStream());
    }

    /**
     * Parsers throw ParserConfigurationException for features they do not recognise; swallowing it
     * lets the remaining settings still be applied.
     */
    private static void setFeatureIfSupported(DocumentBuilderFactory factory, String feature, boolean value) {
        try {
            factory.setFeature(feature, value);
        } catch (ParserConfigurationException ignored) {
            // 当前解析器不支持该特性
        }
    }

    /**
     * A VersionInfo is created on every loop step, but only those built for element nodes are
     * added, so whitespace text between entries produces nothing. Tags not matched below are
     * ignored and leave their field untouched.
     */
    public ArrayList<VersionInfo> parseXml(String fileName) throws ParserConfigurationException, SAXException, IOException {
        ArrayList<VersionInfo> appInfo = new ArrayList<VersionInfo>();
        // 获得document
        Document document;
        // 读取远程xml
        document = getDocumentRemote(fileName);
        // 使用getDocumentElement获得根元素
        Element element = document.getDocumentElement();
        // 获取根元素的所有子节点
        NodeList nodeList = element.getChildNodes();
        // 遍历一级子节点
        for (int i = 0; i < nodeList.getLength(); i++) {
            VersionInfo info = new VersionInfo();
            Node node = nodeList.item(i);
            // 解析二级子节点
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                NodeList nodeList2 = node.getChildNodes();
                for (int j = 0; j < nodeList2.getLength(); j++) {
                    Node node2 = nodeList2.item(j);
                    if (node2.getNodeType() == Node.ELEMENT_NODE) {
                        element = (Element) node2;
                        // Each tag reads only the element's first child node, so text split across
                        // several child nodes is cut to its first part.
                        if ("date".equals(element.getNodeName())) {
                            info.date = element.getFirstChild().getNodeValue();
                        } else if ("name".equals(element.getNodeName())) {
                            info.name = element.getFirstChild().getNodeValue();
                        } else if ("url".equals(element.getNodeName())) {
                            // Empty url, vercode, featureVerCode, size, zongji and
                            // videoMeetingCode elements fall back to "", 0, 0, 0, "0" and 1
                            // respectively.
                            info.url = element.getFirstChild() == null ? "" : element.getFirstChild().getNodeValue();

                            // 版本升级功能描述
                        } else if ("feature".equals(element.getNodeName())) {

                            if (element.getFirstChild() == null ||
                                    element.getFirstChild().getNodeValue() == null ||
                                    element.getFirstChild().getNodeValue().equals("")) {
                                // continue moves on to the next tag of the same entry, leaving
                                // feature unset rather than storing an empty string.
                                continue;
                            }
                            // Semicolons become line breaks, so "fix a;add b" turns into "fix
                            // a\nadd b".
                            info.feature = element.getFirstChild().getNodeValue().replaceAll(";", "\n");
                        } else if ("vercode".equals(element.getNodeName())) {
                            // Non-numeric text makes Integer.valueOf throw NumberFormatException,
                            // which is not caught here and ends the whole parse.
                            info.verCode = element.getFirstChild() == null ? 0 : Integer.valueOf(element.getFirstChild().getNodeValue());
                        } else if ("featureVerCode".equals(element.getNodeName())) {
                            info.featureVerCode = element.getFirstChild() == null ? 0 : Integer.valueOf(element.getFirstChild().getNodeValue());
                        } else if ("size".equals(element.getNodeName())) {
                            info.size = element.getFirstChild() == null ? 0 : Integer.valueOf(element.getFirstChild().getNodeValue());
                        } else if ("forcevercode".equals(element.getNodeName())) {
                            if (element.getFirstChild() == null ||
                                    element.getFirstChild().getNodeValue() == null ||
                                    element.getFirstChild().getNodeValue().equals("")) {
                                // Empty forcevercode text is skipped the same way, leaving
                                // forceUpVersionCode unset.
                                continue;
                            }
                            info.forceUpVersionCode = Integer.valueOf(element.getFirstChild().getNodeValue());
                        } else if ("zongji".equals(element.getNodeName())) {
                            info.zongji = element.getFirstChild() == null ? "0" : element.getFirstChild().getNodeValue();
                        } else if ("videoMeetingCode".equals(element.getNodeName())) {
                            info.videoMeetingCode = element.getFirstChild() == null ? 1 : Integer.valueOf(element.getFirstChild().getNodeValue());
                        }
                    }
                }
                appInfo.add(info);
            }
        }
        return appInfo;
    }

}
