// Shared by the agreement pages: the app puts its company and app names into their text.
function fill(cls, text) {
    var nodes = document.getElementsByClassName(cls);
    for (var i = 0; i < nodes.length; i++) {
        nodes[i].textContent = text;
    }
}

function setCompany(name) {
    fill('company', name);
}

function textModify(appName) {
    fill('app', appName);
}
